package app.listeners;

import android.app.Dialog;
import android.view.View;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/** @implNote click listener for the save button */
public class CutAudioSaveClickListener implements android.view.View.OnClickListener {

    private final CutAudioActivity activity;

    public CutAudioSaveClickListener(CutAudioActivity activity) {
        this.activity = activity;
    }

    /**
     * A start and an end of zero both mean no range was chosen, and only a toast is shown. Any
     * other pair, including start 0 with a later end, pauses playback if a player exists and opens
     * the filename dialog.
     */
    @Override
    public void onClick(View view) {

        // if no range is selected
        if (activity.startMs == 0 && activity.endMs == 0) {

            // show error message
            AppApplication.showCustomToast(
                    activity, activity.getResources().getString(R.string.select_range_error));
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

            // initialize dialog widgets
            MyTextView errorText =
                    (MyTextView)
                            DialogLayoutHelper.setLayoutAndFindView(
                                    dialog, -1, -2, R.id.error_message_text);
            // The confirm listener gets both this field and the error label, so it can report a
            // bad name inside the dialog.
            MyEditText editText = dialog.findViewById(R.id.filename_edittext);

            // set the click listener for the cancel button
            dialog.findViewById(R.id.cancel_image)
                    .setOnClickListener(new CutAudioDismissListener3(activity, dialog));

            // set the click listener for the ok button
            util.AppHelpers.prefillTimestampedName(activity.song.title, editText, dialog, R.id.ok_text)
                    .setOnClickListener(
                            new CutAudioConfirmClickListener(
                                    activity, editText, errorText, dialog));

            // set the click listener for the cancel text
            dialog.findViewById(R.id.cancel_text)
                    .setOnClickListener(new CutAudioDismissClickListener2(activity, dialog));

            // show the dialog
            dialog.show();
        }
    }
}
