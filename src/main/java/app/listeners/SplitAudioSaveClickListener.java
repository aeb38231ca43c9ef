/*
 * Checks the song's split position and, when it lies strictly inside the song, pauses playback and
 * opens a two-name dialog for the two parts. Both names, both error texts and the dialog go to the
 * submit listener. The close icon and the cancel text dismiss through their own listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import jp.gartenia.android.video_editor_pro.Activity.SplitAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class SplitAudioSaveClickListener implements View.OnClickListener {

    private final SplitAudioActivity activity;

    public SplitAudioSaveClickListener(SplitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Position 0 and a position equal to the duration are each refused with their own toast.
        // For example, in a 10000-long song, 0 and 10000 are refused and 4000 opens the dialog.
        if (activity.position == 0) {

            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.split_error));

        } else if (activity.position == activity.song.duration) {

            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.split_error_end));

        } else {

            if (activity.player != null) {
                activity.player.setPlayWhenReady(false);
            }
            final Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.enter_file_name_dialog);
            dialog.setCanceledOnTouchOutside(false);
            // -1 and -2 make the window MATCH_PARENT wide and WRAP_CONTENT tall.
            dialog.getWindow().setLayout(-1, -2);
            // Reveals the second name row so that both parts can be named.
            dialog.findViewById(R.id.file_name_2_linear).setVisibility(View.VISIBLE);
            TextView okText = dialog.findViewById(R.id.ok_text);
            dialog.findViewById(R.id.cancel_image).setOnClickListener(new SplitAudioDialogCloseListener(activity, dialog));
            ((MyTextView) dialog.findViewById(R.id.file_name_text1)).setText(activity.getResources().getString(R.string.enter_file_name1));
            TextView cancelText = dialog.findViewById(R.id.cancel_text);
            MyTextView errorMessageText = dialog.findViewById(R.id.error_message_text);
            MyEditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);
            MyEditText fileNameEdit2 = dialog.findViewById(R.id.filename_edittext2);
            MyTextView errorMessageText2 = dialog.findViewById(R.id.error_message_text2);

            // The first field combines the app name with the song name, and the second uses a
            // timestamped song name.
            fileNameEdit.setText(AppApplication.createNamedFileName(activity.getResources().getString(R.string.app_name), activity.song.name));
            fileNameEdit2.setText(AppApplication.createTimestampedName(activity.song.name));

            // The submit listener receives both fields together with their matching error texts.
            okText.setOnClickListener(new SplitAudioSubmitListener(activity, fileNameEdit, fileNameEdit2, errorMessageText, errorMessageText2, dialog));

            cancelText.setOnClickListener(new SplitAudioDismissClickListener(activity, dialog));
            dialog.show();
        }
    }
}
