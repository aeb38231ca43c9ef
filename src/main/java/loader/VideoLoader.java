package loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import model.VideoItem;

/**
 * Reads video rows from MediaStore: the files of one output folder, or all device videos.
 */
public class VideoLoader {

    /** The videos whose file lies directly in dir, newest first. */
    public static ArrayList<VideoItem> loadVideos(Context context, String dir) {
        // The second pattern leaves out the files of subfolders (temp and part folders).
        return toVideoList(context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, "_data LIKE ? AND _data NOT LIKE ?", new String[]{dir + "/%", dir + "/%/%"},
                "date_added DESC"));
    }

    /** All device videos; a null projection reads every column. */
    public static Cursor queryVideos(Context context, String[] projection, String sortOrder) {
        return context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, sortOrder);
    }

    /** One item per row (columns read by name); closes the cursor. */
    public static ArrayList<VideoItem> toVideoList(Cursor cursor) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            videos.add(new VideoItem(AudioLoader.getLong(cursor, "_id"), AudioLoader.getString(cursor, "_data"),
                    AudioLoader.getString(cursor, "title"), AudioLoader.getString(cursor, "_size"),
                    (int) AudioLoader.getLong(cursor, "duration"), AudioLoader.getString(cursor, "date_added")));
        }
        cursor.close();
        return videos;
    }
}
