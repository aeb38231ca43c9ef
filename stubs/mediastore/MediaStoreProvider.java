// Stand-in for the phone's media provider (authority "media", the MediaStore Uris), which
// Robolectric does not have. One SQLite table of files; content://media/<volume>/audio/media,
// .../video/media and .../images/media are its rows of one media_type, .../file is all of them,
// a trailing /<id> picks one row. Missing scanner fields of an inserted row (_display_name, title,
// _size, dates, mime_type, duration, size in pixels, album/artist) are filled from the file, the
// way the phone's scanner would; index(Context, File) registers a file as the scanner does.
// The tests and the start entry register it (Robolectric.setupContentProvider(..., "media")).
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * One in-memory SQLite table stands in for the media provider. parse turns a Uri into a volume, a
 * media_type and an optional row id, and where builds the matching filter from them. insert fills
 * the scanner fields before it stores a row, and it updates the row that already has the same
 * _data. Unlike the phone's provider, it checks no permissions and gives pending items no special
 * handling.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    private static final String TABLE = "files";
    // media_type values as MediaStore.Files.FileColumns names them
    private static final int NONE = 0, IMAGE = 1, AUDIO = 2, VIDEO = 3, ANY = -1;
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
            + " title TEXT, _display_name TEXT, duration INTEGER, _size INTEGER, date_added INTEGER,"
            + " date_modified INTEGER, datetaken INTEGER, mime_type TEXT, media_type INTEGER,"
            + " album TEXT, album_id INTEGER, artist TEXT, artist_id INTEGER, album_artist TEXT,"
            + " composer TEXT, genre TEXT, track INTEGER, year INTEGER, is_music INTEGER,"
            + " is_ringtone INTEGER, is_alarm INTEGER, is_notification INTEGER, is_podcast INTEGER,"
            + " resolution TEXT, width INTEGER, height INTEGER, orientation INTEGER,"
            + " bucket_display_name TEXT, bucket_id INTEGER, relative_path TEXT, volume_name TEXT,"
            + " is_pending INTEGER";
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[] pairs = {
                "mp4", "video/mp4", "m4v", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska",
                "webm", "video/webm", "avi", "video/x-msvideo", "flv", "video/x-flv",
                "mov", "video/quicktime", "mpg", "video/mpeg", "mpeg", "video/mpeg", "ts", "video/mp2t",
                "wmv", "video/x-ms-wmv", "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac",
                "wav", "audio/x-wav", "ogg", "audio/ogg", "oga", "audio/ogg", "opus", "audio/opus",
                "flac", "audio/flac", "amr", "audio/amr", "wma", "audio/x-ms-wma", "mid", "audio/midi",
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "webp", "image/webp", "bmp", "image/bmp", "heic", "image/heic"};
        for (int i = 0; i < pairs.length; i += 2) {
            MIME_TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    private SQLiteOpenHelper helper;
    private final Set<String> columns = new HashSet<>();

    /** Registers a file the way the phone's media scanner would; returns its row Uri. */
    public static Uri index(Context context, File file) {
        String mime = mimeType(file.getName());
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", mime);
        return context.getContentResolver().insert(collection("external", mediaType(mime)), values);
    }

    @Override
    public boolean onCreate() {
        // The database has no name, so SQLiteOpenHelper keeps it in memory and every row is lost
        // with the provider, whereas the phone's media database outlives the process.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMNS + ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** Closes the database (for tests that tear the provider down). */
    @Override
    public void shutdown() {
        helper.close();
    }

    // ---- Uris ----

    /** What a Uri names: its volume, the media_type of its rows (ANY for /file) and a row id or -1. */
    private static final class Target {
        String volume;
        int type;
        long id = -1;
    }

    private static Target parse(Uri uri) {
        List<String> s = uri.getPathSegments();
        Target t = new Target();
        int idAt;
        // Only /file and the audio, video and images media collections are known. Other MediaStore
        // paths, such as albums, artists, genres or downloads, throw IllegalArgumentException
        // here.
        if (s.size() >= 2 && s.get(1).equals("file")) {
            t.type = ANY;
            idAt = 2;
        } else if (s.size() >= 3 && s.get(2).equals("media")) {
            switch (s.get(1)) {
                case "audio": t.type = AUDIO; break;
                case "video": t.type = VIDEO; break;
                case "images": t.type = IMAGE; break;
                default: throw new IllegalArgumentException("Unknown URI " + uri);
            }
            idAt = 3;
        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (s.size() > idAt + 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        t.volume = s.get(0);
        if (s.size() == idAt + 1) {
            t.id = Long.parseLong(s.get(idAt));
        }
        return t;
    }

    private static Uri collection(String volume, int type) {
        Uri.Builder b = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(volume);
        switch (type) {
            case AUDIO: return b.appendPath("audio").appendPath("media").build();
            case VIDEO: return b.appendPath("video").appendPath("media").build();
            case IMAGE: return b.appendPath("images").appendPath("media").build();
            default: return b.appendPath("file").build();
        }
    }

    private static String where(Target t, String selection) {
        StringBuilder w = new StringBuilder();
        if (t.type != ANY) {
            w.append("media_type = ").append(t.type);
        }
        if (t.id >= 0) {
            w.append(w.length() > 0 ? " AND " : "").append("_id = ").append(t.id);
        }
        if (selection != null && !selection.trim().isEmpty()) {
            w.append(w.length() > 0 ? " AND " : "").append('(').append(selection).append(')');
        }
        return w.length() == 0 ? null : w.toString();
    }

    // ---- ContentProvider ----

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = parse(uri);
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(t, selection), selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Target t = parse(uri);
        if (t.id < 0) {
            return "vnd.android.cursor.dir/" + (t.type == ANY ? "file" : uri.getPathSegments().get(1));
        }
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues given) {
        Target t = parse(uri);
        if (t.id >= 0) {
            throw new IllegalArgumentException("Insert into a row URI " + uri);
        }
        ContentValues values = new ContentValues(given);
        fillFromFile(values);
        int type = t.type != ANY ? t.type : mediaType(values.getAsString("mime_type"));
        values.put("media_type", type);
        if (!values.containsKey("volume_name")) {
            values.put("volume_name", t.volume);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ensureColumns(db, values);
        fillIds(db, values, "album", "album_id");
        fillIds(db, values, "artist", "artist_id");
        long id = -1;
        String path = values.getAsString("_data");
        if (path != null) {
            // one row per file, as on the phone: a second insert of the same path updates it
            try (Cursor c = db.query(TABLE, new String[]{"_id"}, "_data = ?", new String[]{path}, null, null, null)) {
                if (c.moveToFirst()) {
                    id = c.getLong(0);
                }
            }
        }
        if (id >= 0) {
            db.update(TABLE, values, "_id = " + id, null);
        } else {
            id = db.insertOrThrow(TABLE, null, values);
        }
        Uri collection = collection(t.volume, type);
        getContext().getContentResolver().notifyChange(collection, null);
        return collection.buildUpon().appendPath(Long.toString(id)).build();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = parse(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        ensureColumns(db, values);
        int count = db.update(TABLE, values, where(t, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** Deletes the rows and, as the phone's provider does, their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = parse(uri);
        String where = where(t, selection);
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> paths = new ArrayList<>();
        try (Cursor c = db.query(TABLE, new String[]{"_data"}, where, selectionArgs, null, null, null)) {
            while (c.moveToNext()) {
                paths.add(c.getString(0));
            }
        }
        int count = db.delete(TABLE, where, selectionArgs);
        for (String path : paths) {
            if (path != null) {
                new File(path).delete();
            }
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Target t = parse(uri);
        if (t.id < 0) {
            throw new FileNotFoundException("Not a row: " + uri);
        }
        String path;
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            path = c.moveToFirst() ? c.getString(0) : null;
        }
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    // ---- helpers ----

    /** Adds a column for any key the table does not have yet (the app may store more fields). */
    private void ensureColumns(SQLiteDatabase db, ContentValues values) {
        synchronized (columns) {
            if (columns.isEmpty()) {
                try (Cursor c = db.rawQuery("PRAGMA table_info(" + TABLE + ")", null)) {
                    while (c.moveToNext()) {
                        columns.add(c.getString(c.getColumnIndexOrThrow("name")));
                    }
                }
            }
            for (String key : values.keySet()) {
                if (!columns.contains(key)) {
                    if (!key.matches("[A-Za-z_][A-Za-z0-9_]*")) {
                        throw new IllegalArgumentException("Bad column " + key);
                    }
                    // The phone's provider rejects a key that is not one of its columns, but here
                    // the table gains a new untyped column for it, so any name that matches the
                    // pattern gets stored.
                    db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + key);
                    columns.add(key);
                }
            }
        }
    }

    /** Gives a named album/artist the id its name already has, or the next free one. */
    private static void fillIds(SQLiteDatabase db, ContentValues values, String name, String idColumn) {
        String value = values.getAsString(name);
        if (value == null || values.containsKey(idColumn)) {
            return;
        }
        long id;
        try (Cursor c = db.query(TABLE, new String[]{idColumn}, name + " = ? AND " + idColumn + " IS NOT NULL",
                new String[]{value}, null, null, null, "1")) {
            id = c.moveToFirst() ? c.getLong(0)
                    : DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(" + idColumn + "), 0) + 1 FROM " + TABLE, null);
        }
        values.put(idColumn, id);
    }

    /** Fills the fields the scanner reads from the file, where the caller did not give them. */
    private static void fillFromFile(ContentValues values) {
        String path = values.getAsString("_data");
        if (path == null) {
            return;
        }
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        putIfAbsent(values, "_display_name", name);
        putIfAbsent(values, "title", dot > 0 ? name.substring(0, dot) : name);
        putIfAbsent(values, "mime_type", mimeType(name));
        File parent = file.getParentFile();
        if (parent != null) {
            putIfAbsent(values, "bucket_display_name", parent.getName());
            putIfAbsent(values, "bucket_id", (long) parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        }
        if (!file.isFile()) {
            return;
        }
        putIfAbsent(values, "_size", file.length());
        putIfAbsent(values, "date_added", System.currentTimeMillis() / 1000L);
        putIfAbsent(values, "date_modified", file.lastModified() / 1000L);
        int type = mediaType(values.getAsString("mime_type"));
        if (type == AUDIO || type == VIDEO || type == IMAGE) {
            Map<String, String> probe = probe(file);
            String duration = probe.get("duration");
            if (type != IMAGE && duration != null && !values.containsKey("duration")) {
                try {
                    values.put("duration", Math.round(Double.parseDouble(duration) * 1000.0));
                } catch (NumberFormatException ignored) {
                    // "N/A": no duration known
                }
            }
            String width = probe.get("width");
            String height = probe.get("height");
            if (type != AUDIO && width != null && height != null) {
                putIfAbsent(values, "width", Long.parseLong(width));
                putIfAbsent(values, "height", Long.parseLong(height));
                putIfAbsent(values, "resolution", width + "x" + height);
            }
            if (type == AUDIO) {
                putIfAbsent(values, "artist", probe.getOrDefault("TAG:artist", "<unknown>"));
                putIfAbsent(values, "album", probe.getOrDefault("TAG:album", parent != null ? parent.getName() : "<unknown>"));
                putIfAbsent(values, "is_music", 1);
            }
        }
    }

    private static void putIfAbsent(ContentValues values, String key, Object value) {
        if (values.containsKey(key) && values.get(key) != null) {
            return;
        }
        if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else {
            values.put(key, (String) value);
        }
    }

    /** Asks ffprobe for duration, first picture size and artist/album tags (key=value lines). */
    private static Map<String, String> probe(File file) {
        Map<String, String> result = new HashMap<>();
        try {
            // Metadata comes from an ffprobe program on the host's path, not from the phone's
            // scanner. When ffprobe is missing or fails, the map stays empty, so duration, width,
            // height and the tags stay unset, apart from the audio defaults that fillFromFile puts
            // in.
            Process p = new ProcessBuilder("ffprobe", "-v", "error",
                    "-show_entries", "format=duration:format_tags=artist,album:stream=width,height",
                    "-of", "default=nw=1", file.getAbsolutePath()).redirectErrorStream(true).start();
            p.getOutputStream().close();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    int eq = line.indexOf('=');
                    String value = eq > 0 ? line.substring(eq + 1).trim() : "";
                    if (eq > 0 && !value.isEmpty() && !value.equals("N/A")) {
                        result.putIfAbsent(line.substring(0, eq), value);
                    }
                }
            }
            if (!p.waitFor(20, TimeUnit.SECONDS)) {
                p.destroyForcibly();
            }
        } catch (Exception e) {
            // no ffprobe or unreadable file: the row keeps what is known
        }
        return result;
    }

    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mime != null ? mime : "application/octet-stream";
    }

    private static int mediaType(String mime) {
        if (mime == null) {
            return NONE;
        }
        if (mime.startsWith("audio/")) {
            return AUDIO;
        }
        if (mime.startsWith("video/")) {
            return VIDEO;
        }
        return mime.startsWith("image/") ? IMAGE : NONE;
    }
}
