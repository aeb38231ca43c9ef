/*
 * Switches the stitch preview to the horizontal arrangement when tapped. The alpha of
 * horizontalLayout serves as the selection state: 0.8 marks horizontal as chosen, so a second tap
 * does nothing. The vertical button is reset to full opacity.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;

import adapter.StitchImageAdapter;
import jp.gartenia.android.video_editor_pro.Activity.ImageStitchPreviewActivity;

public class ImageStitchToggleListener implements View.OnClickListener {
    private final ImageStitchPreviewActivity activity;
    public ImageStitchToggleListener(ImageStitchPreviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.horizontalLayout.getAlpha()!=0.8f) {
            this.activity.verticalLayout.setAlpha(1.0f);
            this.activity.horizontalLayout.setAlpha(0.8f);
            // With image paths loaded, the list gets a horizontal LinearLayoutManager (orientation
            // 0) and a fresh StitchImageAdapter over the same paths, which is also stored on the
            // activity.
            if (this.activity.imagePaths!=null) {
                this.activity.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
                this.activity.recyclerView.setHasFixedSize(true);
                HashMap hashMap=new HashMap();
                for (int i=0;i<this.activity.imagePaths.size();i++) {
                    hashMap.put(i, false);
                }
                this.activity.adapter=new StitchImageAdapter(this.activity,this.activity.imagePaths);
                this.activity.recyclerView.setAdapter(this.activity.adapter);
            }
        }
    }
}
