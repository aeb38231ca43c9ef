/*
 * Shows a frame of the video from the "video" extra in a CropImageView. onCreate first asks
 * MediaMetadataRetriever for a frame. If that gives none, it shows the progress layout and starts
 * an asynchronous FFmpeg command that writes one frame from the 3-second mark to video_image.jpg
 * under AppApplication.cropVideoTempDir. That file path goes to a CropPreviewLoadCallback. Cancel,
 * back and save clicks go to listener objects that hold this activity.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import callbacks.CropPreviewFfmpegCallback;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

import model.VideoItem;

import app.listeners.CropPreviewBackClickListener;
import app.listeners.CropPreviewBackListener;
import app.listeners.CropPreviewSaveListener;
import app.listeners.CropPreviewLoadCallback;

public class CropPreviewActivity extends AppCompatActivity
{
    public CropImageView cropImageView;
    public VideoItem video;
    public RelativeLayout cut_now_layout,cancel_layout,progress_layout;
    public ImageView back_arrow;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_preview);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            video = bundle.getParcelable("video");
        }
        String video_path = video.path;

        cut_now_layout = findViewById(R.id.cut_now_layout);
        progress_layout = findViewById(R.id.progresslayout);
        ImageView imageView = findViewById(R.id.icon_image);
        back_arrow = findViewById(R.id.back_arrow);
        cropImageView = (CropImageView) findViewById(R.id.album_image);
        cancel_layout = findViewById(R.id.cancel_layout);

        String mPath = video.path;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Stays null when setDataSource throws or getFrameAtTime returns no frame, and either case
        // sends control to the FFmpeg branch.
        Bitmap bitmap_album_image = null;
        try
        {
            mediaMetadataRetriever.setDataSource(mPath);
            bitmap_album_image = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception ex)
        {
            // no frame read; the ffmpeg extraction below takes over
        } finally
        {
            try
            {
                // Release failures are swallowed so they cannot skip showing the frame.
                mediaMetadataRetriever.release();
            } catch (Exception ignored)
            {
            }
        }
        if (bitmap_album_image != null) {
            cropImageView.setImageBitmap(bitmap_album_image);
        }
        else
        {
            progress_layout.setVisibility(View.VISIBLE);
            // The directory is created with any missing parents before FFmpeg writes into it.
            File fs = new File(AppApplication.cropVideoTempDir);
            if (!fs.exists())
            {
                fs.mkdirs();
            }
            File file = new File(fs, "video_image.jpg");
            String path = file.getAbsolutePath();
            // "-y" overwrites a video_image.jpg left by an earlier run. "-ss" placed after the
            // input seeks to 3 seconds in the decoded stream, and "-vframes 1" writes a single
            // frame.
            String[] command = {
                    "-y",
                    "-i", video.path,
                    "-ss", "00:00:03",
                    "-vframes", "1",
                    "-preset", "ultrafast",
                    path};

            try
            {
                // executeAsync returns at once, and CropPreviewLoadCallback receives the output
                // path. The catch below hides the progress layout only when starting the command
                // throws.
                FFmpeg.executeAsync(command, new CropPreviewLoadCallback(this,path));
                Config.a = new CropPreviewFfmpegCallback(this);
            }
            catch (Exception ex)
            {
                progress_layout.setVisibility(View.GONE);
            }
        }

        cancel_layout.setOnClickListener(new CropPreviewBackClickListener(this));
        back_arrow.setOnClickListener(new CropPreviewBackListener(this));
        cut_now_layout.setOnClickListener(new CropPreviewSaveListener(this));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
