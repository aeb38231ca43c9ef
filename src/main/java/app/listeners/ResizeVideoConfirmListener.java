/*
 * Confirm button of the naming dialog for resizing a video. An empty name is rejected; otherwise
 * the dialog is dismissed and ShowVideoProgressActivity starts with the name, input path,
 * duration, and the target height and width read from the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ResizeVideoActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/** Validate name then start resize progress. */
public class ResizeVideoConfirmListener implements View.OnClickListener {
    public final ResizeVideoActivity activity;
    public final MyEditText editText;
    public final MyTextView errorView;
    public final Dialog dialog;
    public ResizeVideoConfirmListener(ResizeVideoActivity activity,
                                      MyEditText editText,
                                      MyTextView errorView,
                                      Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.errorView = errorView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        String songName = editText.getText().toString();
        // Only an empty string fails and whitespace passes; the early return leaves the dialog
        // open with the error shown.
        if (songName.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(editText, errorView);
            return;
        }
        dialog.dismiss();
        Intent i = new Intent(activity, ShowVideoProgressActivity.class);
        i.putExtra("from_where", "resize_video");
        i.putExtra("file_name", songName);
        i.putExtra("input_file_path", activity.video.path);
        i.putExtra("total_duration", activity.video.duration);
        // Height and width are read once, at click time, and travel as extras.
        i.putExtra("height", activity.getHeightProgress());
        i.putExtra("width", activity.getWidthProgress());
        activity.startActivity(i);
    }
}
