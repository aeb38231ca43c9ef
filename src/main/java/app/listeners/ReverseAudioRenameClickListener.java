/*
 * Builds and shows the save-name dialog for a reversed audio clip. A shared helper prefills the
 * name field from the song title and returns a view, looked up by the ok_text id passed in, which
 * receives the save listener. That listener holds the name field, the error view and the dialog.
 * The cancel icon and the cancel text each get their own listener over the same dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ReverseAudioActivity;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;

public class ReverseAudioRenameClickListener implements View.OnClickListener {

    public final ReverseAudioActivity activity;

    public ReverseAudioRenameClickListener(ReverseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The player, when present, is paused before the name dialog opens.
        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }

        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        // The layout must be set before the findViewById calls below, or they return null.
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Touches outside the dialog don't cancel it, so the name entry closes only through its
        // controls or back.
        dialog.setCanceledOnTouchOutside(false);
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values; the error view returned
        // here is the one the save listener writes to.
        MyTextView errorView = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.error_message_text);
        MyEditText nameInput = (MyEditText) dialog.findViewById(R.id.filename_edittext);

        dialog.findViewById(R.id.cancel_image).setOnClickListener(new ReverseAudioCancelListener(activity, dialog));
        util.AppHelpers.prefillTimestampedName(activity.song.title, nameInput, dialog, R.id.ok_text)
                .setOnClickListener(new ReverseAudioSaveListener(activity, nameInput, errorView, dialog));
        dialog.findViewById(R.id.cancel_text).setOnClickListener(new ReverseAudioDismissListener(activity, dialog));
        dialog.show();
    }
}
