/*
 * Lists every image path from the MediaStore images table in a two-column grid and reacts to a tap
 * according to the "from_where" extra read at creation. The adapter calls back through
 * onColorSelected with the tapped path. "image_effect" opens an effect preview, "pano_swipe" sends
 * the file to uCrop's crop screen, and "watermark" returns the path to the caller and finishes.
 * Crop results come back through onActivityResult under request code 69, where a result Uri opens
 * the panorama result screen and an error is shown in a toast.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

import app.listeners.SelectImageBackClickListener;

import adapter.JoinPreviewAdapter2;

import callback.ColorListener;

public class SelectImageActivity extends AppCompatActivity implements ColorListener {
    public RecyclerView imageRecycler;

    public ArrayList<String> imagePaths;

    public ImageView backArrow;

    public String fromWhere;

    /**
     * Builds the uCrop extras by hand: style and behaviour options in one bundle are merged into
     * the bundle holding the input and output Uris, then UCropActivity starts for a result.
     */
    public final void startImageCrop(Uri uri) {
        Bundle options = new Bundle();
        options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
        options.putIntArray("com.yalantis.ucrop.AllowedGestures", new int[]{1, 2, 1});
        // Ten entries labelled "1" to "10", with float pairs n and 1, are built here and stored as
        // the aspect ratio option list two lines down.
        ka.a_2[] ratioArr = new ka.a_2[]{new ka.a_2("1", 1.0f, 1.0f), new ka.a_2("2", 2.0f, 1.0f), new ka.a_2("3", 3.0f, 1.0f), new ka.a_2("4", 4.0f, 1.0f), new ka.a_2("5", 5.0f, 1.0f), new ka.a_2("6", 6.0f, 1.0f), new ka.a_2("7", 7.0f, 1.0f), new ka.a_2("8", 8.0f, 1.0f), new ka.a_2("9", 9.0f, 1.0f), new ka.a_2("10", 10.0f, 1.0f)};
        options.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 1);
        options.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList(Arrays.asList(ratioArr)));
        options.putInt("com.yalantis.ucrop.CropGridRowCount", 0);
        options.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.colorPrimary));
        options.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.colorPrimaryDark));
        options.putString("com.yalantis.ucrop.UcropToolbarTitleText", getResources().getString(R.string.pano_swipe));
        options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.white));
        options.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", getResources().getColor(R.color.colorPrimary));
        options.putInt("com.yalantis.ucrop.CropGridColumnCount", 0);
        // Quality 100 with JPEG format, matching the .jpeg extension of the output file.
        options.putInt("com.yalantis.ucrop.CompressionQuality", 100);
        options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        // The output always goes to the same file in the app cache directory, so each crop
        // overwrites the previous one.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpeg"));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 0.0f);
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 0.0f);
        bundle.putAll(options);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(bundle);
        // Request code 69 must match the check in onActivityResult, or the crop result is ignored.
        startActivityForResult(intent, 69);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Any result code other than -1 or 96, such as a cancel, is ignored.
        if (resultCode == -1) {
            if (requestCode == 69) {
                // The cropped file's Uri is passed to PanoramaResultActivity as intent data. The
                // return skips the toast below, which appears only when no output Uri came back.
                Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    Intent intent = new Intent(this, PanoramaResultActivity.class);
                    intent.setData(resultUri);
                    startActivity(intent);
                    return;
                }
                AppApplication.showCustomToast(this, getResources().getString(R.string.crop_image_alert));
            }
        } else if (resultCode == 96) {
            // Result code 96 carries a serialized Throwable under the uCrop error key; it is
            // logged when present, and its message or a fixed fallback text is shown in a toast.
            Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                Log.e("MainActivity", "handleCropError: ", cropError);
            }
            AppApplication.showCustomToast(this, (cropError != null ? cropError.getMessage() : "Unexpected Error").toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the slide show preview layout; its merge-audio row is hidden below (visibility 8
        // is View.GONE).
        setContentView(R.layout.activity_slide_show_preview);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.fromWhere = extras.getString("from_where");
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.imageRecycler = (RecyclerView) findViewById(R.id.song_recycler);
        ((RelativeLayout) findViewById(R.id.merge_audio)).setVisibility(8);
        new ArrayList();
        ArrayList<String> al = new ArrayList();
        // All rows of the images table are queried with no selection or sort order, and only the
        // _data column is read.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow("_data");
        while (cursor.moveToNext()) {
            // Inserting each path at index 0 reverses the cursor order: rows A, B, C appear as C,
            // B, A in the grid.
            al.add(0, cursor.getString(columnIndex));
        }
        cursor.close();
        this.imagePaths = al;
        this.imageRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.imageRecycler.setHasFixedSize(true);
        JoinPreviewAdapter2 adapter = new JoinPreviewAdapter2(this, this.imagePaths);
        // Setting the adapter's listener to this activity routes taps to onColorSelected.
        adapter.listener = this;
        this.imageRecycler.setAdapter(adapter);
        this.backArrow.setOnClickListener(new SelectImageBackClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen by back removes the shared resize-image path if it exists.
        File resizeFIle = new File(AppApplication.slideShowResizeImageDir);
        if (resizeFIle.exists()) {
            resizeFIle.delete();
        }
        super.onBackPressed();
    }

    @Override
    public void onColorSelected(String path, int clickPosition) {
        try {
            if (this.fromWhere.equals("image_effect")) {
                if (path != null) {
                    Intent intent = new Intent(this, ImageEffectPreviewActivity.class);
                    intent.putExtra("image_path", path);
                    startActivity(intent);
                }
            } else if (this.fromWhere.equals("pano_swipe")) {
                if (path != null) {
                    // The file is wrapped in a content Uri through FileProvider, using the
                    // authority from the file_provider string, and that Uri becomes uCrop's input.
                    startImageCrop(FileProvider.getUriForFile(this, getString(R.string.file_provider), new File(path)));
                }
            } else if (this.fromWhere.equals("watermark")) {
                // Unlike the other branches, this one does not check the path, so a null path is
                // returned as is with RESULT_OK.
                Intent intent2 = new Intent();
                intent2.putExtra("image_path", path);
                setResult(-1, intent2);
                finish();
            }
        } catch (Exception e) {
            Log.e("error", "error");
        }
    }
}
