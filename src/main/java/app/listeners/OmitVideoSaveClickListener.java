package app.listeners;

import android.app.Dialog;
import android.view.View;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/** @implNote click listener for the save button */
public class OmitVideoSaveClickListener implements android.view.View.OnClickListener {

    private final OmitVideoActivity activity;

    public OmitVideoSaveClickListener(OmitVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The checks run in order: no range, a start at 0, then an end equal to video.duration. Each
     * shows its own toast and stops. For example, start 0 and end 5000 hits the second check. Only
     * a start past 0 with an end other than the duration pauses playback and opens the dialog.
     */
    @Override
    public void onClick(View view) {

        // get the starting and ending points of the crop
        activity.startTime = activity.rangeSeekbar.getSelectedMinValue().intValue();
        // Both bounds are stored on the activity before validation, so they change even when a
        // toast rejects the range.
        activity.endTime = activity.rangeSeekbar.getSelectedMaxValue().intValue();

        // if no range is selected
        if (activity.startTime == 0 && activity.endTime == 0) {

            // show error message
            AppApplication.showCustomToast(
                    activity, activity.getResources().getString(R.string.select_range_error));
        }

        // if the starting point is at the beginning
        else if (activity.startTime == 0) {

            // show error message
            AppApplication.showCustomToast(
                    activity, activity.getResources().getString(R.string.select_range_error_start));
        }

        // if ending and video length are same
        else if (activity.endTime == activity.video.duration) {

            // show error message
            AppApplication.showCustomToast(
                    activity, activity.getResources().getString(R.string.select_range_error_end));
        }

        /* otherwise */
        else {

            // if there is a player
            if (activity.player != null) {

                // pause the playback
                activity.player.setPlayWhenReady(false);
            }

            // create the filename dialog
            Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.enter_file_name_dialog);
            // Outside touches are ignored, so the dialog closes only through the cancel image, the
            // cancel text or ok.
            dialog.setCanceledOnTouchOutside(false);

            // set the click listener for the cancel image
            DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.cancel_image)
                    .setOnClickListener(new OmitVideoDismissListener(activity, dialog));

            // initialize dialog widgets
            MyTextView errorText = dialog.findViewById(R.id.error_message_text);
            // The confirm listener gets both this field and the error label, so it can report a
            // bad name inside the dialog.
            MyEditText editText = dialog.findViewById(R.id.filename_edittext);

            // when the ok text is clicked, start the operation
            util.AppHelpers.prefillTimestampedName(activity.video.title, editText, dialog, R.id.ok_text)
                    .setOnClickListener(
                            new OmitVideoConfirmListener(
                                    activity, editText, errorText, dialog));

            // set the click listener for the cancel text
            dialog.findViewById(R.id.cancel_text)
                    .setOnClickListener(new OmitVideoDismissListener2(activity, dialog));

            // show the dialog
            dialog.show();
        }
    }
}
