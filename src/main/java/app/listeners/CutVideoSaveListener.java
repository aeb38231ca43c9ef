/*
 * Save-button handler for the cut screen that builds and shows the file-name dialog. It stops
 * while no range is selected, then pauses playback. The confirm button gets
 * CutVideoConfirmListener, and both cancel controls only dismiss the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/**
 * Save button: checks the selected range, pauses playback and asks for the output file name.
 */
public class CutVideoSaveListener implements View.OnClickListener {

    public final CutVideoActivity activity;

    public CutVideoSaveListener(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only both positions being 0 counts as no range; a range from 0 to any nonzero end
        // passes.
        if (activity.startPosition == 0 && activity.endPosition == 0) {
            AppApplication.showCustomToast(activity,
                    activity.getResources().getString(R.string.select_range_error));
            return;
        }
        if (activity.player != null) activity.player.setPlayWhenReady(false);

        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Outside touches do not close the dialog, so it ends only through its buttons.
        dialog.setCanceledOnTouchOutside(false);

        // -1 and -2 equal Android's MATCH_PARENT and WRAP_CONTENT.
        MyTextView messageView = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2,
                R.id.error_message_text);
        MyEditText text = dialog.findViewById(R.id.filename_edittext);
        dialog.findViewById(R.id.cancel_image)
                .setOnClickListener(new CutVideoDismissListener(activity, dialog));
        // The view this helper returns for R.id.ok_text receives the confirm listener, which
        // shares this dialog's text field and message view.
        util.AppHelpers.prefillTimestampedName(activity.videoInfo.title, text, dialog,
                R.id.ok_text)
                .setOnClickListener(
                        new CutVideoConfirmListener(activity, text, messageView, dialog));
        dialog.findViewById(R.id.cancel_text)
                .setOnClickListener(new CutVideoDismissListener2(activity, dialog));
        dialog.show();
    }
}
