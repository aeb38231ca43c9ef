package app.listeners;

import android.app.Dialog;
import android.view.View;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.JoinPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/** @implNote click listener for the merge button */
public class JoinPreviewSaveClickListener implements android.view.View.OnClickListener {

    private final JoinPreviewActivity activity;

    public JoinPreviewSaveClickListener(JoinPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * At least two songs are required, and with fewer only a toast is shown. The default name uses
     * the first song's title, which the size check guarantees exists.
     */
    @Override
    public void onClick(View view) {

        // if fewer than two songs are selected
        if (activity.songs.size() < 2) {

            // show error message
            AppApplication.showCustomToast(
                    activity, activity.getResources().getString(R.string.min_song_alert));
        }

        /* otherwise */
        else {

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
                    .setOnClickListener(new JoinPreviewDismissListener(activity, dialog));

            // set the click listener for the ok button
            util.AppHelpers.prefillTimestampedName(
                            activity.songs.get(0).title, editText, dialog, R.id.ok_text)
                    .setOnClickListener(
                            new JoinPreviewConfirmClickListener(
                                    activity, editText, errorText, dialog));

            // set the click listener for the cancel text
            dialog.findViewById(R.id.cancel_text)
                    .setOnClickListener(new JoinPreviewDismissListener2(activity, dialog));

            // show the dialog
            dialog.show();
        }
    }
}
