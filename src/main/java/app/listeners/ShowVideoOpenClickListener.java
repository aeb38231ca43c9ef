/*
 * Opens the finished result from the progress screen, choosing how to show it from the job type in
 * fromWhere and the output file's extension. Video jobs with avi or flv output, and flac audio,
 * are handed to another app through a FileProvider content URI with read permission. GIF jobs open
 * PlayGIFActivity with the path, and every other case uses the activity's openPlayer. The play
 * button's alpha works as a latch: the first click sets it to 0.5, and later clicks are ignored
 * while it stays there.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.PlayGIFActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.R;
import app.helper.MediaUtils;

public class ShowVideoOpenClickListener implements View.OnClickListener {
    public final ShowVideoProgressActivity activity;

    public ShowVideoOpenClickListener(ShowVideoProgressActivity showVideoProgressActivity) {
        this.activity = showVideoProgressActivity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Without an output path there is nothing to open, and the click does not touch the
            // button's alpha.
            if (this.activity.outputFilePath == null) {
                return;
            }
            // 0.5 is exact in float, so once setAlpha(0.5f) has run this test fails and the click
            // is ignored.
            if (this.activity.playButton.getAlpha() != 0.5) {
                this.activity.playButton.setAlpha(0.5f);
                String extension = MediaUtils.getFileExtension(this.activity.outputFilePath);

                // The eight video-editing job types share this branch; all other job types are
                // checked below.
                if (this.activity.fromWhere.equals("join_video") || this.activity.fromWhere.equals("cut_video") || this.activity.fromWhere.equals("omit_video")|| this.activity.fromWhere.equals("speed_video")|| this.activity.fromWhere.equals("mute_video")|| this.activity.fromWhere.equals("resize_video")|| this.activity.fromWhere.equals("reverse_video")|| this.activity.fromWhere.equals("convert_video")){
                    File play_video_file;
                    Uri pubURI;
                    Intent openVideoIntent;

                    // These formats are handed to an external player
                    if(extension.equals("avi") || extension.equals("flv")){
                    play_video_file = new File(this.activity.outputFilePath);
                    // The authority comes from R.string.file_provider and must match a
                    // FileProvider the app declares. If the file's path is not covered,
                    // getUriForFile throws, and the catch below logs it.
                    pubURI = FileProvider.getUriForFile(this.activity, this.activity.getString(R.string.file_provider), play_video_file);
                    openVideoIntent = new Intent();
                    openVideoIntent.setAction("android.intent.action.VIEW");
                    openVideoIntent.setDataAndType(pubURI, "video/*");
                    // The read grant lets the receiving app open the content URI without storage
                    // permission of its own.
                    openVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.activity.startActivity(openVideoIntent);
                    }else {
                        this.activity.openPlayer("video");
                    }

                } else if (this.activity.fromWhere.equals("video_to_audio")) {

                    if(extension.equals("flac")) {
                        File play_video_file = new File(this.activity.outputFilePath);
                        Uri pubURI = FileProvider.getUriForFile(this.activity, this.activity.getString(R.string.file_provider), play_video_file);
                        Intent openVideoIntent = new Intent();
                        openVideoIntent.setAction("android.intent.action.VIEW");
                        openVideoIntent.setDataAndType(pubURI, "audio/*");
                        openVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        this.activity.startActivity(openVideoIntent);
                    } else {

                        this.activity.openPlayer("audio");
                    }

                } else if (this.activity.fromWhere.equals("create_gif")) {
                    // GIF output opens in its own activity. from_where tells it the source was a
                    // video job, and play_path gives it the file.
                    Intent gif_intent = new Intent(this.activity, PlayGIFActivity.class);
                    gif_intent.putExtra("from_where", "video");
                    gif_intent.putExtra("play_path", this.activity.outputFilePath);
                    this.activity.startActivity(gif_intent);
                } else {
                    this.activity.openPlayer("video");
                }
            }
        } catch (Exception e) {
            // Errors such as no app able to handle the intent are logged. The alpha has already
            // been set to 0.5, so later clicks stay ignored.
            Log.e("error", "Error");
        }
    }
}
