package app.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CombineVideoModeSelectionActivity;
import jp.gartenia.android.video_editor_pro.Activity.CombineVideoPreviewActivity;

/** @implNote Click listener for mode selection, attached to the layout corresponding to a mode */
public class CombineVideoModeClickListener implements android.view.View.OnClickListener {

    private final CombineVideoModeSelectionActivity activity;

    public CombineVideoModeClickListener(CombineVideoModeSelectionActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click opens the preview with video_type "4", whichever layout this listener is
     * attached to.
     */
    @Override
    public void onClick(View view) {

        // Intent to open the preview in this mode
        Intent intent = new Intent(activity, CombineVideoPreviewActivity.class);
        intent.putExtra("video_key", "combine_video");
        intent.putExtra("video_type", "4");

        // Start the preview activity
        activity.startActivity(intent);
    }
}
