/*
 * Checks the chosen images before leaving the slideshow picker. Selections of 2 to 10 paths pass,
 * and fewer or more show a toast instead. fromWhere decides whether the slideshow settings screen
 * or the image stitch preview comes next, and the selected paths travel in the intent under
 * "image_list".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.Activity.ImageStitchPreviewActivity;
import jp.gartenia.android.video_editor_pro.Activity.SlideShowPreviewActivity;
import jp.gartenia.android.video_editor_pro.Activity.SlideShowSettingActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

public class SlideShowNextClickListener implements View.OnClickListener {
    public final SlideShowPreviewActivity activity;

    public SlideShowNextClickListener(SlideShowPreviewActivity slideShowPreviewActivity) {
        this.activity = slideShowPreviewActivity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> imagePathList = this.activity.imageAdapter.selectedPaths;
        String alertMessage;
        // For example, 1 path shows the minimum alert, 2 through 10 continue, and 11 shows the
        // maximum alert.
        if (imagePathList.size() < 2) {
            alertMessage = this.activity.getResources().getString(R.string.min_image_alert);
            SlideShowPreviewActivity activity = this.activity;
            AppApplication.showCustomToast(activity, alertMessage);
        } else if (imagePathList.size() <= 10) {
            Intent nextIntent;
            if (this.activity.fromWhere.equals("slide_show")) {
                nextIntent = new Intent(this.activity, SlideShowSettingActivity.class);
            } else if (this.activity.fromWhere.equals("image_stitch")) {
                nextIntent = new Intent(this.activity, ImageStitchPreviewActivity.class);
            } else {
                // A fromWhere other than the two known values ends the click with no screen change
                // and no toast.
                return;
            }
            // The adapter's selectedPaths list is put into the intent extras, and the next
            // activity reads it back under the same key.
            nextIntent.putStringArrayListExtra("image_list", imagePathList);
            this.activity.startActivity(nextIntent);
        } else {
            alertMessage = this.activity.getResources().getString(R.string.max_image_alert);
            SlideShowPreviewActivity activity = this.activity;
            AppApplication.showCustomToast(activity, alertMessage);
        }
    }
}
