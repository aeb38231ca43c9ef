/*
 * Checks the requested width and height before a resized video can be saved, then pauses playback
 * and opens the file-name dialog. Each failed check shows its own toast and returns. Only when
 * both values are nonzero and not both at their maximums does the dialog appear. Its close icon
 * and cancel text get dismiss listeners, and its OK button gets ResizeVideoConfirmListener with
 * the name field, error text and dialog.
 */
package app.listeners;

import android.app.Dialog;
import util.AppHelpers;
import android.view.View;
import android.view.ViewGroup;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.ResizeVideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class ResizeVideoSaveListener implements View.OnClickListener {

    public final ResizeVideoActivity activity;

    public ResizeVideoSaveListener(ResizeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The both-zero case is tested first, so it gets its own message instead of the width-only
        // one.
        if (activity.getWidthProgress() == 0
                && activity.getHeightProgress() == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.width_height_error));

            return;
        }
        if (activity.getWidthProgress() == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.width_error));
            return;
        }
        if (activity.getHeightProgress() == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.height_error));
            return;
        }
        // Rejects only when both bars sit at their max; one bar at max with the other below it
        // passes.
        if (activity.getHeightProgress() == activity.getHeightMax()
                && activity.getWidthProgress() == activity.getWidthMax()) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string
                    .same_width_height_error));
            return;
        }
        // player.setPlayWhenReady(false) runs, when a player exists, before the dialog opens.
        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }

        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Outside taps do not close the dialog, so it ends only through its own controls.
        dialog.setCanceledOnTouchOutside(false);

        // The helper is given the window size and the error text id and returns that view.
        MyTextView error_message_text = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.id.error_message_text);
        MyEditText filename_edittext = dialog.findViewById(R.id.filename_edittext);
        // The video's title seeds the suggested file name.
        String displayName = activity.video.title;

        // Here the view returned for cancel_image gets the dismiss listener, and ok_text is looked
        // up separately below.
        View cancel_image = AppHelpers.prefillTimestampedName(displayName, filename_edittext, dialog, R.id.cancel_image);

        cancel_image.setOnClickListener(new ResizeVideoDismissClickListener(activity, dialog));

        View btn = dialog.findViewById(R.id.ok_text);
        btn.setOnClickListener(new ResizeVideoConfirmListener(activity, filename_edittext, error_message_text, dialog));
        View btn3 = dialog.findViewById(R.id.cancel_text);
        btn3.setOnClickListener(new ResizeVideoDismissListener(activity, dialog));

        dialog.show();
    }
}
