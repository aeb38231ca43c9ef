package app.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import jp.gartenia.android.video_editor_pro.R;

/**
 * Media file helpers shared by the screens: extension and time texts, delete through MediaStore,
 * frame rate, share and set-as-ringtone.
 */
public class MediaUtils {

    /** The extension after the last dot, without the dot; "" when there is none. */
    public static String getFileExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }

    /** Clock text for whole seconds: "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String formatDuration(Context context, long seconds) {
        if (seconds >= 3600) {
            return formatProgress(context, seconds);
        }
        return context.getString(R.string.durationformatshort, seconds / 60, seconds % 60);
    }

    /** Clock text "hh:mm:ss", the style of the elapsed time the progress screens show. */
    public static String formatProgress(Context context, long seconds) {
        return context.getString(R.string.durationformatprogress, seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Deletes the video's MediaStore row and its file; true if either was removed. */
    public static boolean deleteVideo(String path, Context context) {
        return deleteByPath(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    /** Deletes an image (frame) file and its MediaStore row; true if either was removed. */
    public static boolean deleteFile(Context context, String path) {
        return deleteByPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    /** Deletes the audio rows with these ids and their files; true if each one was removed. */
    public static boolean deleteAudios(Context context, long[] ids) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        boolean all = true;
        for (long id : ids) {
            String[] args = {Long.toString(id)};
            String path = null;
            Cursor cursor = resolver.query(uri, new String[]{"_data"}, "_id=?", args, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            int rows = resolver.delete(uri, "_id=?", args);
            boolean fileDeleted = path != null && new File(path).delete();
            all &= rows > 0 || fileDeleted;
        }
        return all;
    }

    private static boolean deleteByPath(Context context, Uri uri, String path) {
        int rows = context.getContentResolver().delete(uri, "_data=?", new String[]{path});
        boolean fileDeleted = new File(path).delete();
        return rows > 0 || fileDeleted;
    }

    /** Frames per second of the first video track; 0 when it cannot be read. */
    public static int getVideoFrameRate(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    try {
                        return format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    } catch (ClassCastException e) {
                        // Some containers store the rate as a float.
                        return Math.round(format.getFloat(MediaFormat.KEY_FRAME_RATE));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        return 0;
    }

    /** The MediaStore audio id of the file; -1 when it is not indexed. */
    public static long getAudioId(Context context, String path) {
        long id = -1;
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
            cursor.close();
        }
        return id;
    }

    public static void shareAudio(Context context, long id) {
        share(context, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), "audio/*");
    }

    public static void shareVideo(Context context, String path) {
        share(context, fileUri(context, path), "video/*");
    }

    public static void shareImage(Context context, String path) {
        share(context, fileUri(context, path), "image/*");
    }

    public static void shareGif(Context context, String path) {
        share(context, fileUri(context, path), "image/gif");
    }

    private static Uri fileUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getString(R.string.file_provider), new File(path));
    }

    private static void share(Context context, Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Makes the song the default sound of the given RingtoneManager type (ringtone 1, notification
     * 2, alarm 4). Needs WRITE_SETTINGS, which the callers check first.
     */
    public static void setAsRingtone(Context context, String path, int type) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, getAudioId(context, path));
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
    }
}
