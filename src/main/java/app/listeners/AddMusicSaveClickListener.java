/*
 * Collects a file name from the save dialog of the add-music preview and, when one is given,
 * starts the progress screen. The click handler reads the name from the edit text, the loop
 * checkbox, and the video and song fields of the preview activity, then passes them on as Intent
 * extras.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AddMusicPreviewActivity;
import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class AddMusicSaveClickListener implements View.OnClickListener {
    private final AddMusicPreviewActivity activity;
    private final MyEditText text;
    private final MyTextView message;
    private final Dialog dialog;
    public AddMusicSaveClickListener(AddMusicPreviewActivity activity, MyEditText text, MyTextView message, Dialog dialog) {
        this.activity=activity;
        this.text=text;
        this.message=message;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        String fileName=this.text.getText().toString();
        // Only a zero-length name is rejected, so a name made only of spaces passes. On rejection
        // the dialog stays open, the error text is shown, and clearTextOnEdit is given both views.
        if (fileName.isEmpty()) {
            this.message.setVisibility(0);
            AppApplication.clearTextOnEdit(this.text, this.message);
            return;
        }
        // The dialog is closed only once a name exists, and before the loop state is read.
        this.dialog.dismiss();
        boolean isChecked=this.activity.loopCheckBox.isChecked();
        Intent intent=new Intent(this.activity, NewAddedProgressActivity.class);
        intent.putExtra("from_where", this.activity.fromWhere);
        intent.putExtra("file_name", fileName);
        intent.putExtra("video_path", this.activity.videoPath);
        intent.putExtra("video_duration", this.activity.videoDuration);
        intent.putExtra("song_path", this.activity.songPath);
        intent.putExtra("is_loop", isChecked);
        this.activity.startActivity(intent);
    }
}
