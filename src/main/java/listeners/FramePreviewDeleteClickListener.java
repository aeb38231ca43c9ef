package listeners;

import android.app.Dialog;
import android.view.View;

import app.listeners.FrameDeleteClickListener;
import app.listeners.FramePreviewCloseListener;
import app.listeners.FramePreviewDismissListener;
import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;

/**
 * Asks before deleting the image the frame pager shows. Delete removes it through
 * FrameDeleteClickListener; the cancel text and the close image only close the dialog.
 */
public class FramePreviewDeleteClickListener implements View.OnClickListener {
    public final FramePreviewActivity activity;

    public FramePreviewDeleteClickListener(FramePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing to delete before the images are loaded or when none is left.
        if (activity.loadedPaths == null || activity.loadedPaths.size() == 0) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        MyTextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
        okText.setAllCaps(true);
        okText.setText(activity.getResources().getString(R.string.delete));
        MyTextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
        cancelText.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(activity.getResources().getString(R.string.delete_alert) + " ?");
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new FramePreviewCloseListener(activity, dialog));
        cancelText.setOnClickListener(new FramePreviewDismissListener(activity, dialog));
        // The index is the page shown when the dialog opens.
        okText.setOnClickListener(new FrameDeleteClickListener(activity, dialog, activity.pager.getCurrentItem()));
        dialog.show();
    }
}
