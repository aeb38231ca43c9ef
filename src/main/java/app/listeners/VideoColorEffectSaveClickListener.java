/*
 * Save button handler for the color effect screen. A color must be chosen and the opacity must be
 * nonzero; otherwise a toast says what is missing. When both hold, it shows a file name dialog
 * that touching outside cannot close. The name field is prefilled, and the OK view is wired to
 * ColorEffectApplyListener, which receives the field, the error text view and the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import jp.gartenia.android.video_editor_pro.Activity.VideoColorEffectActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;

public class VideoColorEffectSaveClickListener implements View.OnClickListener {
    public final VideoColorEffectActivity activity;

    public VideoColorEffectSaveClickListener(VideoColorEffectActivity videoColorEffectActivity) {
        this.activity = videoColorEffectActivity;
    }

    @Override
    public final void onClick(View v) {
        String alertMessage;
        // A selectedColor of 0 counts as no color picked. The color check comes first, so with
        // neither set only the color alert is shown.
        if (this.activity.selectedColor == 0) {
            alertMessage = this.activity.getResources().getString(R.string.select_any_color);
            VideoColorEffectActivity videoActivity = this.activity;
            AppApplication.showCustomToast(videoActivity, alertMessage);
        } else if (this.activity.opacitySeekBar.getProgress() != 0) {
            VideoColorEffectActivity videoActivity = this.activity;
            Objects.requireNonNull(videoActivity);
            Dialog dialog = new Dialog(videoActivity, R.style.NewDialog);
            dialog.setContentView(R.layout.enter_file_name_dialog);
            dialog.setCanceledOnTouchOutside(false);
            MyTextView messageView = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.error_message_text);
            MyEditText editText = (MyEditText) dialog.findViewById(R.id.filename_edittext);
            // The close icon and the Cancel text get separate listener classes, each built with
            // the same activity and dialog.
            dialog.findViewById(R.id.cancel_image).setOnClickListener(new VideoColorEffectDismissListener(videoActivity, dialog));
            // prefillTimestampedName takes the video title, the edit field, the dialog and the
            // ok_text id. It returns a view, and that view receives the apply listener.
            util.AppHelpers.prefillTimestampedName(videoActivity.videoItem.title, editText, dialog, R.id.ok_text)
                    .setOnClickListener(new ColorEffectApplyListener(videoActivity, editText, messageView, dialog));
            dialog.findViewById(R.id.cancel_text).setOnClickListener(new ColorEffectDialogCloseListener(videoActivity, dialog));
            // The dialog is shown only after every listener is attached, so no button can be
            // pressed before it is wired.
            dialog.show();
        } else {
            alertMessage = this.activity.getResources().getString(R.string.opacity_alert);
            VideoColorEffectActivity videoActivity = this.activity;
            AppApplication.showCustomToast(videoActivity, alertMessage);
        }
    }
}
