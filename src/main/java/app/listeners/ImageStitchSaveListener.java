/*
 * Starts saving a stitched image: needs at least two image paths from the preview adapter, chooses
 * vertical or horizontal from the alpha of the two layout controls, and opens a file name dialog
 * prefilled with a timestamped app name. OK hands the name field, error label, dialog, orientation
 * and path list to ImageStitchSaveListener2, and the cancel controls are wired to dismiss
 * listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.Activity.ImageStitchPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;

public class ImageStitchSaveListener implements View.OnClickListener{
    public final ImageStitchPreviewActivity activity;
    public ImageStitchSaveListener(ImageStitchPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        // With no adapter yet, the click does nothing.
        if(activity.adapter != null) {
            final ArrayList<String> dataHolder = activity.adapter.paths;
            // Zero or one image shows a toast and stops before any dialog opens.
            if(dataHolder.size() < 2) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.min_image_alert));
                return;
            }
            float verti = activity.verticalLayout.getAlpha();
            float hori = activity.horizontalLayout.getAlpha();
            // Vertical is the default and the horizontal check runs last: a horizontal alpha of
            // exactly 0.8F gives horizontal even when the vertical alpha is above 0.8F, and any
            // other horizontal alpha leaves vertical.
            boolean isVertical = true;
            if(verti > 0.8F) {
                isVertical = true;
            }
            if(hori == 0.8F) {
                isVertical = false;
            }
            String orientation = isVertical ? "vertical" : "horizontal";
            Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.enter_file_name_dialog);
            dialog.setCanceledOnTouchOutside(false);
            TextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
            TextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
            MyTextView errorMessage = (MyTextView) dialog.findViewById(R.id.error_message_text);
            dialog.findViewById(R.id.cancel_image).setOnClickListener(new ImageStitchDismissListener(activity, dialog));
            MyEditText fileNameText = (MyEditText) dialog.findViewById(R.id.filename_edittext);
            fileNameText.setText(AppApplication.createTimestampedName(activity.getResources().getString(R.string.app_name)));
            okText.setOnClickListener(new ImageStitchSaveListener2(activity, fileNameText, errorMessage, dialog, orientation, dataHolder));
            cancelText.setOnClickListener(new ImageStitchDismissListener2(activity, dialog));
            dialog.show();
        }
    }
}
