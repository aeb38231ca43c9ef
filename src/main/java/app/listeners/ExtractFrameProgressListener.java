/*
 * Completion callback for the frame-extraction command that turns its result code into UI on
 * ExtractFrameActivity. Every branch hides the activity's progress layout. On success it also
 * closes any open permission dialog and shows a saved dialog whose buttons either open the result
 * or dismiss the dialog. Code 255 removes whatever exists at the activity's video path and shows
 * no dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import java.io.File;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import com.arthenica.mobileffmpeg.ExecuteCallback;

/**
 * Handles the end of frame extraction: result code 0 shows the saved dialog,
 * 255 deletes the output path, anything else shows the failure dialog.
 */
public class ExtractFrameProgressListener implements ExecuteCallback {

    public final ExtractFrameActivity activity;

    public ExtractFrameProgressListener(ExtractFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(long progress, int resultCode) {
        if (resultCode == 0) {
            // The permission dialog may be absent or already closed, so it is dismissed only when
            // present and showing.
            if (activity.permissionDialog != null && activity.permissionDialog.isShowing()) {
                activity.permissionDialog.dismiss();
            }
            activity.progressLayout.setVisibility(View.GONE);

            String messageText = activity.getResources().getString(R.string.save_succefully);
            Dialog dialog = new Dialog(activity, R.style.NewDialog);
            // The permission_alert layout is reused: its message text is replaced with the saved
            // message and its cancel text is made visible.
            dialog.setContentView(R.layout.permission_alert);
            dialog.setCanceledOnTouchOutside(false);
            // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT; the view returned for
            // R.id.cancel_image gets its own dismiss listener.
            DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.cancel_image).setOnClickListener(
                    new ExtractFrameDialogDismissListener(activity, dialog));
            MyTextView cancelButton =  dialog.findViewById(R.id.cancel_text);
            ((MyTextView) dialog.findViewById(R.id.message_text)).setText(messageText);
            cancelButton.setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.ok_text).setOnClickListener(
                    new ExtractFrameOpenListener(activity, dialog));
            cancelButton.setOnClickListener(new ExtractFrameDismissListener(activity, dialog));
            dialog.show();
        } else if (resultCode == 255) {
            if (activity.videoPath != null) {
                File tempPathFile = new File(activity.videoPath);
                if (tempPathFile.exists()) {
                    ExtractFrameActivity.deleteRecursively(tempPathFile);
                }
            }
            activity.progressLayout.setVisibility(View.GONE);
        } else {
            activity.progressLayout.setVisibility(View.GONE);
            activity.showFailDialog();
        }
    }
}
