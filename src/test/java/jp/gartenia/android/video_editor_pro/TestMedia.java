package jp.gartenia.android.video_editor_pro;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediastore.MediaStoreProvider;

/** Makes test media with Debian's ffmpeg, indexes them in the MediaStore stand-in and reads media back. */
public final class TestMedia {

    /** A public folder of the device, such as Environment.DIRECTORY_MOVIES. */
    public static String dir(String type) {
        return Environment.getExternalStoragePublicDirectory(type).getPath();
    }

    /** A 3 s 320x240 clip with a sine track. */
    public static File clip(Context context, String path) {
        return make(context, path, "-f", "lavfi", "-i", "testsrc=duration=3:size=320x240:rate=25",
                "-f", "lavfi", "-i", "sine=duration=3", "-shortest");
    }

    /** A 4 s 440 Hz tone. */
    public static File tone(Context context, String path) {
        return make(context, path, "-f", "lavfi", "-i", "sine=frequency=440:duration=4");
    }

    /** Runs ffmpeg with the inputs and the output path, then indexes the file as the phone would. */
    public static File make(Context context, String path, String... inputs) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(inputs));
        command.add(path);
        try {
            if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
                throw new IllegalStateException("ffmpeg failed for " + path);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        MediaStoreProvider.index(context, file);
        return file;
    }

    /** The MediaStore title of the file, or null. */
    public static String mediaTitle(Context context, File file) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"title"}, "_data=?", new String[]{file.getPath()}, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The MediaStore id of the file, or -1. */
    public static long mediaId(Context context, File file) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id"}, "_data=?", new String[]{file.getPath()}, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** ffprobe's values of the entries (e.g. "format=duration", "stream=width,height"): a line for
     * each section (a stream, the format), its values comma separated, e.g. "h264,video\naac,audio". */
    public static String probe(File file, String entries) {
        return probe(file, null, entries);
    }

    /** The same for the streams that the specifier (e.g. "v:0", "a:0") selects; null selects all. */
    public static String probe(File file, String streams, String entries) {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        if (streams != null) {
            command.addAll(Arrays.asList("-select_streams", streams));
        }
        command.addAll(Arrays.asList("-show_entries", entries, "-of", "csv=p=0:e=none", file.getPath()));
        return new String(run(command.toArray(new String[0])), StandardCharsets.UTF_8).trim();
    }

    /** The file's length in seconds, as ffprobe reads it. */
    public static double duration(File file) {
        return Double.parseDouble(probe(file, "format=duration"));
    }

    /** The raw RGB (rgb24) bytes of the clip's frame at that second, after the filter. */
    public static byte[] frame(File clip, String second, String filter) {
        return run("ffmpeg", "-v", "error", "-ss", second, "-i", clip.getPath(), "-frames:v", "1",
                "-vf", filter, "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    /** Runs the command and gives what it wrote to stdout; what it writes to stderr goes to the test's log. */
    public static byte[] run(String... command) {
        return run(false, command);
    }

    /** Runs the command and gives the text it printed on stdout and stderr together (ffmpeg's filters,
     * such as volumedetect, report on stderr). */
    public static String printed(String... command) {
        return new String(run(true, command), StandardCharsets.UTF_8);
    }

    private static byte[] run(boolean withStderr, String... command) {
        ProcessBuilder builder = new ProcessBuilder(command);
        if (withStderr) {
            builder.redirectErrorStream(true);
        } else {
            builder.redirectError(ProcessBuilder.Redirect.INHERIT);
        }
        try {
            Process process = builder.start();
            try (InputStream in = process.getInputStream()) {
                byte[] out = in.readAllBytes();
                process.waitFor();
                return out;
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
