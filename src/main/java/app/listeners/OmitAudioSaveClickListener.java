/*
 * Validates the omit range read from the seekbar. If the range starts after 0 and ends before the
 * song's duration, it pauses playback and opens a file-name dialog prefilled from the song name.
 * Each rejected case shows its own toast and opens no dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class OmitAudioSaveClickListener implements View.OnClickListener {

    private final OmitAudioActivity activity;

    public OmitAudioSaveClickListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current thumbs are written to the activity before validation, so even a rejected
        // range replaces the stored times.
        activity.startTime = activity.rangeSeekbar.getSelectedMinValue().intValue();
        activity.endTime = activity.rangeSeekbar.getSelectedMaxValue().intValue();

        // The both-zero check must come first, or start 0 with end 0 would show the start-only
        // message. For example, 0 and 0 gives the range toast, 0 and 5000 the start toast, and
        // 2000 with the full duration the end toast.
        if (activity.startTime == 0 && activity.endTime == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.select_range_error));
        } else if (activity.startTime == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.select_range_error_start));
        } else if (activity.endTime == activity.song.duration) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.select_range_error_end));
        } else {
            if (activity.player != null) {
                activity.player.setPlayWhenReady(false);
            }

            // Outside taps are disabled on this dialog, so only the wired controls close it.
            final Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.enter_file_name_dialog);
            dialog.setCanceledOnTouchOutside(false);

            MyTextView errorMessageText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.error_message_text);
            MyEditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);

            dialog.findViewById(R.id.cancel_image).setOnClickListener(new OmitAudioDialogCloseListener(activity, dialog));

            // The returned view takes the confirm listener, which receives the name field and the
            // error text.
            util.AppHelpers.prefillTimestampedName(activity.song.name, fileNameEdit, dialog, R.id.ok_text)
                    .setOnClickListener(new OmitAudioConfirmListener(activity, fileNameEdit, errorMessageText, dialog));

            dialog.findViewById(R.id.cancel_text).setOnClickListener(new OmitAudioDismissListener(activity, dialog));
            dialog.show();
        }
    }
}
