/*
 * Confirms the rotate video dialog: an empty file name shows the error label, otherwise the dialog
 * closes and the progress screen starts with the name, source path, duration and rotation.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.RotateVideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class RotateVideoConfirmListener implements View.OnClickListener{
    public final RotateVideoActivity activity;
    public final MyEditText text;
    public final MyTextView errorMessage;
    public final Dialog dialog;
    public final int rotation;

    public RotateVideoConfirmListener(RotateVideoActivity activity, MyEditText text, MyTextView errorMessage, Dialog dialog, int rotation) {
        this.activity = activity;
        this.text = text;
        this.errorMessage = errorMessage;
        this.dialog = dialog;
        this.rotation = rotation;
    }

    @Override
    public void onClick(View v) {
        String fn  = text.getText().toString();
        // Only an empty string is rejected; a name made of spaces passes through.
        if(fn.isEmpty()) {
            errorMessage.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, errorMessage);
        } else {
            dialog.dismiss();
            // The from_where extra rotate_video labels this job for the receiving screen.
            Intent intent = new Intent(activity, NewAddedProgressActivity.class);
            intent.putExtra("from_where", "rotate_video");
            intent.putExtra("file_name", fn);
            intent.putExtra("input_file_path", activity.video.path);
            intent.putExtra("video_duration", activity.video.duration);
            // The rotation travels as a string, so a rotation of 90 is sent as the text 90.
            intent.putExtra("rotate_selection", "" + rotation);
            // This screen is not finished here, so it stays in the back stack.
            activity.startActivity(intent);

        }
    }
}
