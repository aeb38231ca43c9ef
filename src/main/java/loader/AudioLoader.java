package loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import model.AudioItem;

/**
 * Reads audio rows from MediaStore: the files of one output folder, or the device songs, and
 * gives the album-art Uri of a song.
 */
public class AudioLoader {

    public static final Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    /** The audio files lying directly in dir, newest first. */
    public static ArrayList<AudioItem> loadAudios(Context context, String dir) {
        // The second pattern leaves out the files of subfolders.
        return readSongs(context.getContentResolver().query(audioUri, null,
                "_data LIKE ? AND _data NOT LIKE ?", new String[]{dir + "/%", dir + "/%/%"}, "date_added DESC"));
    }

    /** Device songs matching selection ("" for all); a null projection reads every column. */
    public static Cursor queryAudio(Context context, String[] projection, String sortOrder, String selection) {
        return context.getContentResolver().query(audioUri, projection, selection, null, sortOrder);
    }

    /** One item per row (columns read by name); closes the cursor. */
    public static ArrayList<AudioItem> readSongs(Cursor cursor) {
        ArrayList<AudioItem> songs = new ArrayList<>();
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            AudioItem song = new AudioItem(getLong(cursor, "_id"), getLong(cursor, "album_id"),
                    (int) getLong(cursor, "artist_id"), getString(cursor, "title"), getString(cursor, "artist"),
                    getString(cursor, "album"), (int) getLong(cursor, "duration"), (int) getLong(cursor, "track"),
                    getString(cursor, "_data"), (int) getLong(cursor, "date_added"), getString(cursor, "_size"));
            song.mimeType = getString(cursor, "mime_type");
            songs.add(song);
        }
        cursor.close();
        return songs;
    }

    /** The album-art Uri of the song's album, or of the song itself when it has no album id. */
    public static Uri getAlbumArt(long albumId, long id) {
        if (albumId > 0) {
            return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        }
        return Uri.parse("content://media/external/audio/media/" + id + "/albumart");
    }

    // Columns a provider does not have read as null / 0.
    static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getLong(index);
    }
}
