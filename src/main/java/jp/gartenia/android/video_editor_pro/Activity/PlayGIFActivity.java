package jp.gartenia.android.video_editor_pro.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import n2.g_2;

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
        // The intent must carry "from_where", because equals is called on it without a null check.
        // Any value not listed falls to the last branch.
        if (this.fromWhere.equals("image_stitch")) {
            this.titleView.setText(getResources().getString(R.string.image_stitch));
            // Image stitch results are decoded straight into a full bitmap. The other branches
            // load through g_2.
            this.gifView.setImageBitmap(BitmapFactory.decodeFile(this.playPath));
        } else if (this.fromWhere.equals("video_thumbnail")) {
            this.titleView.setText(getResources().getString(R.string.video_thumb));
            n2.d request = g_2.g(this).e(this.playPath);
            request.q = l3.e_2.b;
            request.m = R.drawable.ic_small_logo;
            request.d(this.gifView);
        } else if (this.fromWhere.equals("image_effect")) {
            this.titleView.setText(getResources().getString(R.string.image_effect));
            n2.d request = g_2.g(this).e(this.playPath);
            request.q = l3.e_2.b;
            request.m = R.drawable.ic_small_logo;
            request.d(this.gifView);
        } else {
            this.titleView.setText(getResources().getString(R.string.gif));
            g_2.g(this).e(this.playPath).e(new m3.d(this.gifView));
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
