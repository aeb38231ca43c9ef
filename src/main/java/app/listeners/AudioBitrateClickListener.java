/*
 * Validates the chosen audio bitrate and, if it passes, pauses playback and opens the file-name
 * dialog. A failed check ends with a toast and no dialog. Each dialog control gets its own
 * listener holding the same activity and dialog: the close icon and cancel text get dismiss
 * listeners, and the OK button gets AudioBitrateSaveClickListener with the name field and error
 * text.
 */
package app.listeners;

import android.app.Dialog;
import util.AppHelpers;
import android.view.View;
import android.view.ViewGroup;

import jp.gartenia.android.video_editor_pro.Activity.AudioBitrateActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class AudioBitrateClickListener implements View.OnClickListener {

    public final AudioBitrateActivity activity;

    public AudioBitrateClickListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A zero selectedBitrate means nothing was picked. A value equal to activity.bitrate is also
        // rejected, so saving needs a different value.
        if (activity.selectedBitrate == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string
                    .no_bitrate_error));
            return;
        }
        if (activity.selectedBitrate == activity.bitrate) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string
                    .select_bitrate_error));
            return;
        }
        // player.setPlayWhenReady(false) is called, when a player exists, before the dialog opens.
        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }
        // Outside taps do not cancel the dialog, so the user leaves only through one of the
        // controls wired below.
        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // setLayout comes after setContentView, so the window spans the full width while its
        // height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View bitrate_warning_text = dialog.findViewById(R.id.bitrate_warning_text);
        // The same layout is used by the resize, speed and slide-show save dialogs, which leave
        // this warning as it is; only this flow makes it visible.
        bitrate_warning_text.setVisibility(View.VISIBLE);

        View cancel_image = dialog.findViewById(R.id.cancel_image);
        cancel_image.setOnClickListener(new AudioBitrateDismissListener(activity, dialog));

        MyTextView error_message_text = dialog.findViewById(R.id.error_message_text);

        MyEditText filename_edittext = dialog.findViewById(R.id.filename_edittext);
        // The selected song's name seeds the suggested file name.
        String displayName = activity.selectedSong.name;

        // prefillTimestampedName fills the name field from displayName and returns the view found
        // for the id passed in, here ok_text, which then gets the save listener.
        View btn = AppHelpers.prefillTimestampedName(displayName, filename_edittext, dialog, R.id.ok_text);
        btn.setOnClickListener(new AudioBitrateSaveClickListener(activity, filename_edittext, error_message_text, dialog));

        View btn3 = dialog.findViewById(R.id.cancel_text);
        btn3.setOnClickListener(new AudioBitrateDismissClickListener(activity, dialog));

        dialog.show();
    }
}
