package app.listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CropPreviewActivity;

public class CropPreviewLoadCallback implements m2.b_2 {
    public final CropPreviewActivity activity;
    public final String path;
    public CropPreviewLoadCallback(CropPreviewActivity ac, String tx)
    {
        this.activity = ac;
        this.path = tx;
    }
    @Override
    public void a(long l, int i) {
        // A nonzero i or a null path skips decoding; the progress layout is hidden on both paths
        // so it never stays shown.
        if (i != 0 || this.path == null) {
            activity.progressLayout.setVisibility(View.GONE);
            return;
        }
        activity.cropImageView.setImageBitmap(BitmapFactory.decodeFile(this.path, new BitmapFactory.Options()));
        activity.progressLayout.setVisibility(View.GONE);
    }
}
