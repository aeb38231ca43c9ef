/*
 * Confirm-button handler for the crop file-name dialog: it checks that a name was typed, then
 * starts NewAddedProgressActivity with a "crop_video" job. The crop geometry is fixed when the
 * listener is built. It is copied unchanged into the intent together with the source video's path
 * and duration.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CropPreviewActivity;
import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/**
 * Confirms the file name and starts the crop job.
 */
public class CropPreviewSaveListener2 implements View.OnClickListener {

    public final CropPreviewActivity activity;
    public final MyEditText text;
    public final MyTextView messageView;
    public final Dialog dialog;
    /**
     * Crop values captured at construction. The constructor takes height before width, so callers
     * must pass them in that order.
     */
    public final int outputHeight;
    public final int outputWidth;
    public final int leftPoint;
    public final int rightPoint;

    public CropPreviewSaveListener2(CropPreviewActivity activity, MyEditText text,
                                     MyTextView messageView, Dialog dialog,
                                     int outputHeight, int outputWidth,
                                     int leftPoint, int rightPoint) {
        this.activity = activity;
        this.text = text;
        this.messageView = messageView;
        this.dialog = dialog;
        this.outputHeight = outputHeight;
        this.outputWidth = outputWidth;
        this.leftPoint = leftPoint;
        this.rightPoint = rightPoint;
    }

    @Override
    public void onClick(View v) {
        String userStr = text.getText().toString();
        // On an empty name the dialog stays open with its error message visible, and the field and
        // message go to AppApplication.clearTextOnEdit.
        if (userStr.isEmpty()) {
            messageView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, messageView);
            return;
        }
        dialog.dismiss();
        // The extra keys below, such as "from_where", are the contract with the progress activity
        // and must match what it reads.
        Intent i = new Intent(activity, NewAddedProgressActivity.class);
        i.putExtra("from_where", "crop_video");
        i.putExtra("file_name", userStr);
        i.putExtra("video_path", activity.video.path);
        i.putExtra("video_duration", activity.video.duration);
        i.putExtra("output_height", outputHeight);
        i.putExtra("output_width", outputWidth);
        i.putExtra("left_point", leftPoint);
        i.putExtra("right_point", rightPoint);
        activity.startActivity(i);
    }
}
