package jp.gartenia.android.video_editor_pro;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediastore.MediaStoreProvider;

/** Makes test media with Debian's ffmpeg and indexes them in the MediaStore stand-in. */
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
}
