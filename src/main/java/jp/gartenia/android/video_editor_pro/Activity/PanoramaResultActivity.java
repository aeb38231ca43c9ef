/*
 * Cuts an image, named by the intent data's path, into equal squares laid side by side, shows them
 * in a row, and can write them out as JPEG files. onCreate decodes a downsampled copy, searches
 * for a square side and a count that fit its width, and splitBitmap copies each square into a new
 * ImageView. SaveTask, when executed, repeats the search on the full-size bounds, decodes each
 * square straight from the file, writes it to AppApplication.panoramaDir, reports progress per
 * slice, and has the files scanned. imageWidth, imageHeight and sliceCount are shared by both
 * paths, so a save replaces the values splitBitmap used.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.PanoramaBackListener;
import app.listeners.PanoramaInstagramShareListener;

public class  PanoramaResultActivity extends AppCompatActivity {
    public String filePath;
    public ProgressBar progressBar;
    /**
     * The downsampled squares made by splitBitmap. Only onCreate fills the list, and the shown
     * code never clears it.
     */
    public ArrayList<Bitmap> slices = new ArrayList<>();
    /**
     * After either search, the side of each square slice in pixels, which can be smaller than the
     * real image height.
     */
    public int imageHeight;
    public int imageWidth;
    /**
     * The number of squares, width divided by side. It is 0 when the ratio rounds to 0.
     */
    public int sliceCount;
    public MyTextView shareButton;
    public MyTextView saveButton;
    public ImageView backArrow;
    public LinearLayout sliceContainer;

    /**
     * Returns null on success or the exception text on failure, and onPostExecute chooses its
     * outcome from that.
     */
    public class SaveTask extends AsyncTask<Void, Integer, String> {

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                // Creates the output folder and any missing parents before any slice is written.
                File saveDir = new File(AppApplication.panoramaDir);
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode reads the full-resolution width and height without pixels,
                // so sizes here are larger than onCreate's downsampled ones.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                PanoramaResultActivity.this.imageWidth = options.outWidth;
                PanoramaResultActivity.this.imageHeight = options.outHeight;
                double ratio = ((double) PanoramaResultActivity.this.imageWidth) / ((double) PanoramaResultActivity.this.imageHeight);
                // Shrink the slice height until the width holds the rounded original ratio of square slices
                while (true) {
                    // Example: for 1050 x 300 the ratio 3.5 rounds to 4, but 1050/300 is 3, so the
                    // side drops to 262, where 1050/262 is 4. A portrait 400 x 800 has ratio 0.5,
                    // which rounds to 1, so the side drops to 400.
                    if (((int) Math.round(ratio)) > PanoramaResultActivity.this.imageWidth / PanoramaResultActivity.this.imageHeight) {
                        PanoramaResultActivity.this.imageHeight = PanoramaResultActivity.this.imageHeight - 1;
                    } else {
                        int i;
                        File saveDir2;
                        FileOutputStream out;
                        // A ratio that rounds to 0, such as 300 x 800, gives sliceCount 0. No file
                        // is written and the task still returns null.
                        PanoramaResultActivity.this.sliceCount = PanoramaResultActivity.this.imageWidth / PanoramaResultActivity.this.imageHeight;
                        String[] savedImages = new String[PanoramaResultActivity.this.sliceCount];
                        for (i = 0; i < PanoramaResultActivity.this.sliceCount; i++) {
                            // Progress is published before slice i is written, so the value equals
                            // the number of slices already saved.
                            publishProgress(new Integer[]{Integer.valueOf(i)});
                            // Each file name is the app name, the current time in milliseconds, the
                            // slice number (slices written in the same millisecond stay apart) and
                            // the last path segment of the intent data.
                            saveDir2 = new File(AppApplication.panoramaDir, String.format("%s_%d_%d%s", new Object[]{PanoramaResultActivity.this.getResources().getString(R.string.app_name), Long.valueOf(System.currentTimeMillis()), Integer.valueOf(i), PanoramaResultActivity.this.getIntent().getData().getLastPathSegment()}));
                            savedImages[i] = saveDir2.toString();
                            // A fresh region decoder is made for each slice and recycled as soon
                            // as its region is decoded. With side 262 and i 2, the Rect spans x
                            // 524 to 786 and y 0 to 262.
                            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(PanoramaResultActivity.this.filePath, true);
                            Bitmap slice;
                            try {
                                slice = decoder.decodeRegion(new Rect(PanoramaResultActivity.this.imageHeight * i, 0, (i + 1) * PanoramaResultActivity.this.imageHeight, PanoramaResultActivity.this.imageHeight), null);
                            } finally {
                                decoder.recycle();
                            }
                            out = new FileOutputStream(saveDir2);
                            try {
                                // Written as JPEG at quality 100. The stream is closed even if
                                // compress or flush throws.
                                slice.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                            } finally {
                                out.close();
                            }
                            slice.recycle();
                        }
                        // Adds the written paths to the media store. With both callbacks null,
                        // completion is not reported back.
                        MediaScannerConnection.scanFile(PanoramaResultActivity.this, savedImages, null, null);
                        return null;
                    }
                }
            } catch (Exception e) {
                // Any failure ends the loop. Files already written stay on disk, and the exception
                // text becomes the result.
                System.out.println("" + e);
                e.printStackTrace();
                return "" + e;
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // Integer division: with 3 slices each step is 33, so values 0, 1 and 2 set the bar to
            // 0, 33 and 66. With more than 100 slices the step is 0.
            int progressPer = 100 / PanoramaResultActivity.this.sliceCount;
            PanoramaResultActivity.this.progressBar.setProgress(progressPer * values[0].intValue());
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(String s) {
            // Only a null result shows the saved toast and sets the share button's alpha to 1. The
            // progress bar is hidden in both cases.
            if (s == null) {
                AppApplication.showCustomToast(PanoramaResultActivity.this, getResources().getString(R.string.save_to_gallary));
                PanoramaResultActivity.this.shareButton.setAlpha(1.0f);
            }
            PanoramaResultActivity.this.progressBar.setVisibility(View.GONE);
            super.onPostExecute(s);
        }
    }

    /**
     * Needs intent data with a path. A downsampled copy is decoded for display, cut by
     * splitBitmap, and the three buttons get their listeners even when decoding fails.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_result);
        new Point().set(180, 1000);
        this.filePath = new File(getIntent().getData().getPath()).getAbsolutePath();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        sliceContainer = (LinearLayout) findViewById(R.id.linearLayout);
        shareButton = (MyTextView) findViewById(R.id.btnPost);
        this.saveButton = (MyTextView) findViewById(R.id.btnSave);
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.filePath, opts);
        int height = opts.outHeight;
        int width = opts.outWidth;
        int inSampleSize = 1;
        // Doubles the sample size while both half sides, divided by it, stay at or above 200. For
        // 2000 x 400 the halves are 1000 x 200, the check passes once at 1 and stops at 2, and the
        // image decodes at 1000 x 200.
        if (height > 200 || width > 200) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= 200 && halfWidth / inSampleSize >= 200) {
                inSampleSize *= 2;
            }
        }
        opts.inSampleSize = inSampleSize;
        // A mutable ARGB_8888 bitmap with pixels, unlike the bounds-only pass above.
        opts.inMutable = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inJustDecodeBounds = false;
        try {
            // A failed decode returns null, so getWidth throws, the catch skips every slice, and
            // the listeners below are still set.
            Bitmap bitmap = BitmapFactory.decodeFile(this.filePath, opts);
            this.imageWidth = bitmap.getWidth();
            this.imageHeight = bitmap.getHeight();
            // The same search as SaveTask, but on decoded pixels, so the side found here is in the
            // reduced scale.
            double ratio = ((double) this.imageWidth) / ((double) this.imageHeight);
            // Shrink the slice height until the width holds the rounded original ratio of square slices
            while (true) {
                if (((int) Math.round(ratio)) > this.imageWidth / this.imageHeight) {
                    this.imageHeight--;
                } else {
                    this.sliceCount = this.imageWidth / this.imageHeight;
                    // Runs only once the search has settled imageHeight and sliceCount.
                    splitBitmap(bitmap);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backArrow.setOnClickListener(new PanoramaBackListener(this));
        this.saveButton.setOnClickListener(new PanoramaSaveClickListener(this));
        shareButton.setOnClickListener(new PanoramaInstagramShareListener(this));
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

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    /**
     * Home goes through onBackPressed. The save item opens NewCollectionActivity and does not
     * write the slices.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_savefile:
                startActivity(new Intent(this, NewCollectionActivity.class));
                return true;
            case R.id.action_share:
                AppApplication.shareApp(this);
                return true;
            case R.id.action_rate:
                AppApplication.openPlayStoreListing(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each square starts at xOffset, which moves by one side each time. With side 262 the squares
     * start at 0, 262, 524 and 786. sliceCount times the side never exceeds the width, and the
     * side is never above the bitmap height, so createBitmap stays inside the bitmap.
     */
    public void splitBitmap(Bitmap bitmap) {
        int xOffset = 0;
        for (int i = 0; i < this.sliceCount; i++) {
            this.slices.add(Bitmap.createBitmap(bitmap, xOffset, 0, this.imageHeight, this.imageHeight));
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap((Bitmap) this.slices.get(i));
            imageView.setPadding(5, 5, 5, 5);
            imageView.setLayoutParams(new LinearLayout.LayoutParams( -1, -1, 1.0f));
            this.sliceContainer.addView(imageView);
            xOffset += this.imageHeight;
        }
    }
}
