/*
 * Starts a video format conversion from a naming dialog. An empty name keeps the dialog open and
 * shows a warning. Otherwise the dialog closes and the progress screen is launched with the name,
 * the activity's video path and duration, and the chosen output format.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ConvertVideoActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class ConvertVideoStartListener implements View.OnClickListener {

    public final ConvertVideoActivity activity;
    public final MyEditText text;
    public final MyTextView warningView;
    public final Dialog dialog;
    /**
     * Index into activity.formats, fixed when the listener is built; it must be in range or
     * building the intent throws.
     */
    public final int extensionIndex;

    public ConvertVideoStartListener(ConvertVideoActivity activity,MyEditText text,MyTextView warningView,Dialog dialog,int extensionIndex){
        this.activity = activity;
        this.text = text;
        this.warningView = warningView;
        this.dialog = dialog;
        this.extensionIndex = extensionIndex;
    }

    @Override
    public void onClick(View v) {
        String string = this.text.getText().toString();
        // Whitespace is not trimmed, so a name made only of spaces counts as filled in.
        if (string.isEmpty()) {
            this.warningView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, warningView);
        } else {
            this.dialog.dismiss();
            // The dialog is dismissed before the next activity starts, so it is no longer showing
            // when the user returns.
            Intent showVideoProgressActivity = new Intent(this.activity, ShowVideoProgressActivity.class)
                    .putExtra("from_where", "convert_video")
                    .putExtra("file_name", string)
                    .putExtra("input_file_path", this.activity.video.path)
                    .putExtra("convert_extension_type", this.activity.formats[this.extensionIndex])
                    .putExtra("video_duration", this.activity.video.duration);

            this.activity.startActivity(showVideoProgressActivity);
        }
    }
}
