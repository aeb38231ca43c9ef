/*
 * OK handler of the join file name dialog. An empty name is rejected by showing the error text.
 * Otherwise the dialog closes and the progress screen starts as a "join_video" job, given the
 * name, the two size values and the selected video list from the preview activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.VideoJoinPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class VideoJoinSaveClickListener implements View.OnClickListener {
    public final  Dialog dialog;
    public final VideoJoinPreviewActivity activity;
    public final MyEditText editText;
    public final MyTextView messageView;

    public VideoJoinSaveClickListener(VideoJoinPreviewActivity videoJoinPreviewActivity, MyEditText editText, MyTextView messageText, Dialog dialogNew) {
        this.activity = videoJoinPreviewActivity;
        this.editText = editText;
        this.messageView = messageText;
        this.dialog = dialogNew;
    }

    @Override
    public final void onClick(View v) {

        String fileName = editText.getText().toString();
        // Only a zero-length name is rejected; a name made only of spaces passes.
        if (fileName.isEmpty()) {
            // 0 is View.VISIBLE, so the error message appears and the dialog stays open.
            messageView.setVisibility(0);
            AppApplication.clearTextOnEdit(editText, messageView);
            return;
        }

        // The dialog is dismissed before the next screen starts, so it does not stay behind on the
        // preview screen.
        this.dialog.dismiss();
        Intent intent = new Intent(activity, ShowVideoProgressActivity.class);
        intent.putExtra("from_where", "join_video");
        intent.putExtra("file_name", fileName);
        intent.putExtra("height", activity.videoWidth);
        intent.putExtra("width", activity.videoHeight);
        intent.putExtra("selected_video_list", activity.videos);
        activity.startActivity(intent);
    }
}
