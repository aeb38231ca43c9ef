package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/**
 * Loads an image file into a bitmap for the effect preview.
 */
public class BitmapLoader {
    public final Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    /** Throws when the file is missing or cannot be decoded as an image. */
    public Bitmap load(File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("No such file: " + file);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Cannot decode: " + file);
        }
        return bitmap;
    }
}
