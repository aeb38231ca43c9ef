/*
 * Opens the save-name dialog for a boomerang export. The dialog is built from the file-name
 * layout, and the name field is prefilled with AppApplication.createTimestampedName applied to the
 * app name. Every button gets a listener that holds the same dialog. The OK listener also receives
 * the name field and the error view, so checking and saving the name happen there, not here.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.BoomerangActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;

public class BoomerangRenameListener implements View.OnClickListener {

    public final BoomerangActivity activity;

    public BoomerangRenameListener(BoomerangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The player, when present, is paused before the name dialog opens.
        if (activity.player != null) {
            activity.player.setPlayWhenReady(false);
        }

        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        // Content must be set before any findViewById call below; until then those lookups return
        // null.
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values; the returned error view is
        // handed to the save listener so it can show messages.
        MyTextView errorView = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.error_message_text);
        MyEditText nameInput = (MyEditText) dialog.findViewById(R.id.filename_edittext);

        dialog.findViewById(R.id.cancel_image).setOnClickListener(new BoomerangDismissListener2(activity, dialog));
        nameInput.setText(AppApplication.createTimestampedName(activity.getResources().getString(R.string.app_name)));
        // The save listener is given the same dialog, the same field and the same error view, so
        // it can read the name, report errors and close this dialog.
        dialog.findViewById(R.id.ok_text).setOnClickListener(new BoomerangSaveListener(activity, nameInput, errorView, dialog));
        dialog.findViewById(R.id.cancel_text).setOnClickListener(new BoomerangDismissListener(activity, dialog));
        dialog.show();
    }
}
