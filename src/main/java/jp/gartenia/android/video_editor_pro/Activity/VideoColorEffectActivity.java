/*
 * Lets the user pick an overlay color and opacity for a video and shows the result on a single
 * still frame. onCreate displays the video's thumbnail, loads the colors from a resource array
 * into a horizontal list and wires up the back, opacity and confirm controls. Picking a color
 * stores it in selectedColor and runs applyColorEffect, which saves the thumbnail as a JPEG in a
 * temp folder and runs an FFmpeg filter over it asynchronously, passing the output path to a
 * callback. The temp folder is deleted whenever the screen pauses.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;

import app.listeners.VideoColorEffectImageCallback;
import app.listeners.VideoColorBackListener;
import app.listeners.VideoColorSeekListener;
import app.listeners.VideoColorEffectSaveClickListener;

import adapter.EffectColorAdapter;
import callback.ColorListener;
import com.arthenica.mobileffmpeg.FFmpeg;

public class VideoColorEffectActivity extends AppCompatActivity implements ColorListener {
    public RecyclerView effectRecycler = null;
    public ImageView backArrow = null;
    public int[] colors;
    /**
     * Read from the "video" extra; onCreate and applyColorEffect take the source path from it.
     */
    public model.VideoItem videoItem;
    /**
     * Holds the color int chosen from colors, 0 until the first pick; applyColorEffect treats 0 as
     * no pick.
     */
    public int selectedColor = 0;
    public SeekBar opacitySeekBar = null;
    public SelectableRoundedImageView previewImage;
    public ImageView confirmImage = null;
    public RelativeLayout noPreviewLayout = null;

    public void onResume() {
        super.onResume();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_color_effect);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            videoItem = extras.getParcelable("video");
        }
        this.backArrow = this.findViewById(R.id.back_arrow);
        this.effectRecycler = this.findViewById(R.id.effect_recycler);
        this.previewImage = this.findViewById(R.id.preview_image);
        this.confirmImage = this.findViewById(R.id.confirm_image);
        this.noPreviewLayout = this.findViewById(R.id.no_preview_relative);
        confirmImage.setVisibility(View.VISIBLE);
        // If no frame can be extracted, the placeholder layout is shown in place of the preview.
        Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(this.videoItem.path, 1);
        if (createVideoThumbnail != null) {
            this.previewImage.setImageBitmap(createVideoThumbnail);
        } else {
            this.noPreviewLayout.setVisibility(View.VISIBLE);
        }
        this.opacitySeekBar = this.findViewById(R.id.opacityseekbar);
        // The 0 to 100 range matches the division by 100 in applyColorEffect, which gives an
        // opacity from 0.0 to 1.0.
        this.opacitySeekBar.setMax(100);
        this.colors = this.getResources().getIntArray(R.array.color_effect_array);
        this.effectRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.effectRecycler.setHasFixedSize(true);
        EffectColorAdapter adapter = new EffectColorAdapter(this.colors);
        adapter.listener = this;
        this.effectRecycler.setAdapter(adapter);
        this.backArrow.setOnClickListener(new VideoColorBackListener(this));
        this.opacitySeekBar.setOnSeekBarChangeListener(new VideoColorSeekListener(this));
        this.confirmImage.setOnClickListener(new VideoColorEffectSaveClickListener(this));
    }

    /**
     * Rebuilds the preview from scratch on every call: a fresh thumbnail goes to color_effect.jpg,
     * old output is removed, and FFmpeg writes applied_color_effect.jpg. Nothing happens if no
     * thumbnail can be made, and a failed JPEG write stops before FFmpeg runs.
     */
    public void applyColorEffect() {
        Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(this.videoItem.path, 1);
        if (createVideoThumbnail != null) {
            File file = new File(AppApplication.colorEffectTempDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, "color_effect.jpg");
            if (file2.exists()) {
                file2.delete();
            }

            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                createVideoThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Null marks the failed write, so the filter step below is skipped.
                file2 = null;
            }
            if (file2 != null) {
                String absolutePath = file2.getAbsolutePath();
                int colorOverlay = this.selectedColor;
                File file3 = new File(AppApplication.colorEffectTempDir);
                if (!file3.exists()) {
                    file3.mkdirs();
                }
                File file4 = new File(file3, "applied_color_effect.jpg");
                if (file4.exists()) {
                    file4.delete();
                }

                // No color picked yet falls back to the theme's primary color
                String color = "#000000";
                if (colorOverlay != 0) {
                    // The mask drops the alpha byte and %06X pads to six hex digits, so 0xFF3366CC
                    // becomes #3366CC and 0xFF0000FF becomes #0000FF.
                    color = String.format("#%06X", (Integer.valueOf(16777215 & colorOverlay)));
                } else {
                    color = String.format("#%06X", (Integer.valueOf(16777215 & getResources().getColor(R.color.colorPrimary))));
                }
                double progress = (double) this.opacitySeekBar.getProgress();
                Double.isNaN(progress);

                String absolutePath2 = file4.getAbsolutePath();
                String musicDir = AppApplication.addMusicDir;
                String filter = SecureEnvironment.getString("overlay_filter_complex") + color + "@" + (progress / 100.0d + ":t=fill");
                try {
                    // The call returns without waiting, and the callback receives the path of the
                    // image FFmpeg writes.
                    FFmpeg.executeAsync(new String[]{"-i", absolutePath,
                            "-filter_complex", filter, "-preset", "ultrafast", absolutePath2,
                            "-hide_banner"},
                            new VideoColorEffectImageCallback(VideoColorEffectActivity.this
                                    , file4.getAbsolutePath())
                           );
                } catch (Exception e3) {
                    Log.e("error", "error");
                }
            }
        }
    }

    /**
     * Looks up the color int by list position, ignoring the name, and redraws the preview right
     * away.
     */
    @Override
    public void onColorSelected(String name, int position) {
        this.selectedColor = this.colors[position];
        applyColorEffect();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the folder on each pause keeps the preview images from outliving a visit to the
        // screen.
        File tempDir = new File(AppApplication.colorEffectTempDir);
        if (tempDir.exists()) {
            deleteRecursive(tempDir);
        }
    }

    /**
     * Deletes depth first, so each directory is empty before it is removed itself. The first
     * failure stops the walk and returns false, leaving the remaining entries in place, and a null
     * listing counts as an empty folder.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] strArr = fileOrDirectory.list();
            if (strArr != null) {
                for (String file : strArr) {
                    if (!deleteRecursive(new File(fileOrDirectory, file))) {
                        return false;
                    }
                }
            }
        }
        return fileOrDirectory.delete();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
