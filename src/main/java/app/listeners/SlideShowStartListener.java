/*
 * Starts slide show creation from a naming dialog. With a name given, it closes the dialog and
 * decodes each selected image. Each image is scaled to 600 by 600 and written to the app's resize
 * directory, and the written paths are collected in the activity's pathList. The progress screen
 * then opens with the name and that list. An empty name instead shows the warning and keeps the
 * dialog open.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.SlideShowSettingActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class SlideShowStartListener implements View.OnClickListener {
    public final SlideShowSettingActivity activity;
    public final MyEditText text;
    public final MyTextView warningView;
    public final Dialog dialog;
    /**
     * Source image paths, read in order; the output list keeps that order, minus any images that
     * fail.
     */
    public final ArrayList<String> filePaths;

    public SlideShowStartListener(SlideShowSettingActivity slideShowSettingActivity, MyEditText myEditText, MyTextView myTextView, Dialog dialog, ArrayList<String> filePaths) {
        this.activity = slideShowSettingActivity;
        this.text = myEditText;
        this.warningView = myTextView;
        this.dialog = dialog;
        this.filePaths = filePaths;
    }

    @Override
    public void onClick(View v) {
        String string = this.text.getText().toString();
        if (string.isEmpty()) {
            this.warningView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, warningView);
            return;
        } else {
            this.dialog.dismiss();
            Bitmap bitmap;
            // Clearing first keeps paths from an earlier run out of this slide show.
            activity.pathList.clear();
            // Scale every selected image and store the copy for the slide show
            for (int i = 0; i < this.filePaths.size(); i++) {
                bitmap = BitmapFactory.decodeFile(filePaths.get(i));
                if (bitmap == null) {
                    // Files that cannot be decoded as images are skipped rather than stopping the
                    // batch.
                    continue;
                }
                // The size is fixed whatever the source aspect ratio, and false turns off
                // filtering while scaling.
                bitmap = Bitmap.createScaledBitmap(bitmap, 600, 600, false);
                File out = null;
                try {
                    File myDir = new File(AppApplication.slideShowResizeImageDir);
                    if (!myDir.exists()) {
                        // mkdir creates only the last directory level, so the parent must already
                        // exist.
                        myDir.mkdir();
                    }
                    // The loop index is appended to the timestamp so images written in the same
                    // millisecond still get distinct names; e.g. index 3 ends in _3.png.
                    File file = new File(AppApplication.slideShowResizeImageDir, System.currentTimeMillis()+"_"+i+".png");
                    try (FileOutputStream fos = new FileOutputStream(file.getAbsolutePath())) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    }
                    // out is set only after the write completes, so a file that failed to write is
                    // never added to the list.
                    out = file;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (out != null) {
                    activity.pathList.add(out.getAbsolutePath());
                }
            }
            Intent showVideoProgressActivity = new Intent(this.activity, ShowVideoProgressActivity.class)
                    .putExtra("from_where", "make_slide_show")
                    .putExtra("file_name", string)
                    .putStringArrayListExtra("selected_path", activity.pathList);
            activity.startActivity(showVideoProgressActivity);
        }
    }
}
