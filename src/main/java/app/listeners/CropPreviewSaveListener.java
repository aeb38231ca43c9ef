/*
 * Starts saving a crop: reads the cropped bitmap's size and the crop rectangle's top-left corner
 * from the crop view, then opens a file name dialog prefilled with a timestamped name built from
 * the video title. Its OK button hands those four numbers, the name field, the error label and the
 * dialog to CropPreviewSaveListener2, while both cancel controls are wired to dismiss listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import jp.gartenia.android.video_editor_pro.Activity.CropPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;

public class CropPreviewSaveListener implements View.OnClickListener{
    public final CropPreviewActivity activity;
    public CropPreviewSaveListener(CropPreviewActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Bitmap cropped_bmp = null;
        cropped_bmp = activity.cropImageView.getCroppedImage();
        // With no cropped image the click does nothing and no dialog opens.
        if (cropped_bmp != null) {
            int height = cropped_bmp.getHeight();
            int width = cropped_bmp.getWidth();
            int left = activity.cropImageView.getCropRect().left;
            int top = activity.cropImageView.getCropRect().top;
            Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.enter_file_name_dialog);
            // Taps outside the dialog leave it open.
            dialog.setCanceledOnTouchOutside(false);
            // The -1 and -2 passed here equal Android's LayoutParams.MATCH_PARENT and WRAP_CONTENT
            // values.
            TextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
            TextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
            MyTextView errorMessage = (MyTextView) dialog.findViewById(R.id.error_message_text);
            MyEditText fileNameText = (MyEditText) dialog.findViewById(R.id.filename_edittext);
            dialog.findViewById(R.id.cancel_image).setOnClickListener(new CropPreviewDismissListener(activity, dialog));
            fileNameText.setText(AppApplication.createTimestampedName(activity.video.title));
            okText.setOnClickListener(new CropPreviewSaveListener2(activity, fileNameText, errorMessage, dialog, height, width, left, top));
            cancelText.setOnClickListener(new CropPreviewDismissListener2(activity, dialog));
            dialog.show();

        }
    }
}
