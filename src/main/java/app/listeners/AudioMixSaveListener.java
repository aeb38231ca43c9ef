/*
 * On click, stops and frees both preview players of the audio-mix screen, then opens a modal
 * file-name dialog. Its OK view hands the typed name to a MixAudioConfirmListener, and its two
 * cancel controls only dismiss it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;

public class AudioMixSaveListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;
    public AudioMixSaveListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Each player is stopped, reset and released, then set to null. The null checks let a
        // later click skip a player that is already freed.
        if (activity.playerFirst != null) {
            activity.playerFirst.stop();
            activity.playerFirst.reset();
            activity.playerFirst.release();
            activity.playerFirst = null;
        }
        if (activity.playerSecond != null) {
            activity.playerSecond.stop();
            activity.playerSecond.reset();
            activity.playerSecond.release();
            activity.playerSecond = null;
        }

        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        MyTextView messageView = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.error_message_text);
        MyEditText text = dialog.findViewById(R.id.filename_edittext);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new AudioMixDismissListener2(activity, dialog));
        // The name field is prefilled from the first selected song's title, so selectedSongs must
        // hold at least one entry or get(0) throws. The view this call returns gets the confirm
        // listener.
        util.AppHelpers.prefillTimestampedName(activity.selectedSongs.get(0).title, text, dialog, R.id.ok_text)
                .setOnClickListener(new MixAudioConfirmListener(activity, text, messageView, dialog));
        dialog.findViewById(R.id.cancel_text).setOnClickListener(new AudioMixDismissListener(activity, dialog));

        dialog.show();
    }

}
