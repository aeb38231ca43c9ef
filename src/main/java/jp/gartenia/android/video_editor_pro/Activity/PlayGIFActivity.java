/*
 * Shows one image or animation from the "play_path" extra under a title chosen by the "from_where"
 * extra. onCreate reads both extras. "image_stitch" decodes the file directly, "video_thumbnail"
 * and "image_effect" load through Glide without disk caching, and any other value takes the GIF
 * branch. The back arrow gets its own listener.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import app.listeners.PlayGifBackListener;

public class  PlayGIFActivity extends AppCompatActivity {
    public ImageView backArrow;
    public ImageView gifView;
    public Bundle extras;
    public String playPath;
    public String fromWhere;
    public MyTextView titleView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_gif);
        this.extras = getIntent().getExtras();
        if (this.extras != null) {
            this.playPath = this.extras.getString("play_path");
            this.fromWhere = this.extras.getString("from_where");
        }
        this.titleView = (MyTextView) findViewById(R.id.title);
        this.gifView = (ImageView) findViewById(R.id.gifview);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        // from_where must be present. With no extras, or no such key, fromWhere is null and equals
        // throws NullPointerException.
        if (this.fromWhere.equals("image_stitch")) {
            this.titleView.setText(getResources().getString(R.string.image_stitch));
            // Image stitch results are decoded straight into a full bitmap. The other branches
            // load through Glide.
            this.gifView.setImageBitmap(BitmapFactory.decodeFile(this.playPath));
        } else if (this.fromWhere.equals("video_thumbnail")) {
            this.titleView.setText(getResources().getString(R.string.video_thumb));
            // Glide skips the disk cache for this source, so the file is read again on each load,
            // and the small logo shows until the image appears.
            DrawableTypeRequest<String> request = Glide.with(this).load(this.playPath);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.placeholder(R.drawable.ic_small_logo);
            request.into(this.gifView);
        } else if (this.fromWhere.equals("image_effect")) {
            this.titleView.setText(getResources().getString(R.string.image_effect));
            DrawableTypeRequest<String> request = Glide.with(this).load(this.playPath);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.placeholder(R.drawable.ic_small_logo);
            request.into(this.gifView);
        } else {
            this.titleView.setText(getResources().getString(R.string.gif));
            // GlideDrawableImageViewTarget lets an animated GIF play in the view. Default caching
            // applies on this path.
            Glide.with(this).load(this.playPath).into(new GlideDrawableImageViewTarget(this.gifView));
        }
        backArrow.setOnClickListener(new PlayGifBackListener(this));
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
