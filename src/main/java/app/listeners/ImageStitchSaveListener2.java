/*
 * Confirm-button handler for the stitch file-name dialog that starts NewAddedProgressActivity with
 * an "image_stitch" job. The stitch type and the image list are captured when the listener is
 * built and are sent as they are, together with the typed name. An empty name keeps the dialog
 * open instead.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.Activity.ImageStitchPreviewActivity;
import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/**
 * Confirms the file name and starts the image stitch job.
 */
public class ImageStitchSaveListener2 implements View.OnClickListener {

    public final ImageStitchPreviewActivity activity;
    public final MyEditText text;
    public final MyTextView messageView;
    public final Dialog dialog;
    public final String selectedType;
    /**
     * Sent with putStringArrayListExtra, so its elements must be Strings; the raw type leaves this
     * unchecked by the compiler.
     */
    public final ArrayList imageList;

    public ImageStitchSaveListener2(ImageStitchPreviewActivity activity, MyEditText text,
                                     MyTextView messageView, Dialog dialog,
                                     String selectedType, ArrayList imageList) {
        this.activity = activity;
        this.text = text;
        this.messageView = messageView;
        this.dialog = dialog;
        this.selectedType = selectedType;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View v) {
        String userStr = text.getText().toString();
        // Only the empty string is rejected; whitespace is accepted as a name.
        if (userStr.isEmpty()) {
            messageView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, messageView);
            return;
        }
        dialog.dismiss();
        // The dialog is dismissed before the new activity starts, so it does not stay open behind
        // it.
        Intent i = new Intent(activity, NewAddedProgressActivity.class);
        i.putExtra("from_where", "image_stitch");
        i.putExtra("file_name", userStr);
        i.putExtra("selected_type", selectedType);
        i.putStringArrayListExtra("image_list", imageList);
        activity.startActivity(i);
    }
}
