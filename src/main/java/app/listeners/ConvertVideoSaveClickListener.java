package app.listeners;

import android.app.Dialog;
import android.view.View;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.ConvertVideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/** @implNote click listener for the save button */
public class ConvertVideoSaveClickListener implements android.view.View.OnClickListener {

    private final ConvertVideoActivity activity;

    public ConvertVideoSaveClickListener(ConvertVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * While formatAdapter is null the click does nothing, not even a toast. A selectedPosition of
     * -1 means no format is chosen.
     */
    @Override
    public void onClick(View v) {

        // nothing to do without the format list
        if (activity.formatAdapter != null) {

            // get the selected format's index
            final int selectedFormat = activity.formatAdapter.selectedPosition;

            // if there is no format selected i.e -1 value
            if (selectedFormat == -1) {

                // show error message
                AppApplication.showCustomToast(
                        activity,
                        activity.getResources().getString(R.string.select_formate_error));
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
                // Playback is paused before the dialog is built, so it does not keep running
                // behind it.
                dialog.setContentView(R.layout.enter_file_name_dialog);
                // Outside touches are ignored, so the dialog closes only through the cancel image,
                // the cancel text or ok.
                dialog.setCanceledOnTouchOutside(false);

                // initialize dialog widgets
                MyTextView ok =
                        (MyTextView)
                                DialogLayoutHelper.setLayoutAndFindView(
                                        dialog, -1, -2, R.id.ok_text);
                MyTextView cancel = dialog.findViewById(R.id.cancel_text);
                MyTextView errorText = dialog.findViewById(R.id.error_message_text);
                // selectedFormat is captured now and passed to the start listener as a plain int.
                // The name field is prefilled from the video title with a timestamp.
                MyEditText editText = dialog.findViewById(R.id.filename_edittext);

                // set the click listener for the cancel image
                dialog.findViewById(R.id.cancel_image).setOnClickListener(new ConvertVideoDismissListener(activity, dialog));

                // set the filename in the edit text field
                editText.setText(
                        AppApplication.createTimestampedName(activity.video.title));

                // when ok text is clicked, start the operation
                ok.setOnClickListener(
                        new ConvertVideoStartListener(
                                activity, editText, errorText, dialog, selectedFormat));

                // set the click listener for the cancel text
                cancel.setOnClickListener(new ConvertDismissClickListener(activity, dialog));

                // show the dialog
                dialog.show();
            }
        }
    }
}
