/*
 * Handles the confirm button of the join-audio naming dialog. A blank name shows the error label
 * and keeps the dialog open; any other name closes the dialog and starts ShowProgressActivity with
 * "join_audio" as "from_where", plus the name, the song list and an input format.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.JoinPreviewActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class JoinPreviewConfirmClickListener implements View.OnClickListener {
    public final JoinPreviewActivity activity;
    public final MyEditText nameInput;
    public final MyTextView errorLabel;
    public final Dialog dialog;

    public JoinPreviewConfirmClickListener(JoinPreviewActivity activity,
      MyEditText nameInput,
      MyTextView errorLabel,
      Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.errorLabel = errorLabel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = nameInput.getText().toString();
        if (name.isEmpty()) {
            errorLabel.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(nameInput, errorLabel);
            return;
        }

        dialog.dismiss();
        Intent backgroundIntent = new Intent(activity, ShowProgressActivity.class);
        backgroundIntent.putExtra("from_where", "join_audio");
        backgroundIntent.putExtra("file_name", name);
        backgroundIntent.putExtra("selected_song_list", activity.songs);
        // The format is the extension of the first song's path alone, so the list must hold at
        // least one song, and that one extension stands for the whole list.
        backgroundIntent.putExtra("input_file_formate", MediaUtils.getFileExtension(activity.songs.get(0).path));
        activity.startActivity(backgroundIntent);
    }
}
