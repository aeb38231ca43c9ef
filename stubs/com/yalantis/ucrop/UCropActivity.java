// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop), which is not available here.
// No crop UI: it reads the image at the input Uri, writes it to the output Uri in the requested
// format and quality, and answers RESULT_OK with the output Uri. On failure it answers 96 with the Throwable under "com.yalantis.ucrop.Error".
// Extra keys are the ones SelectImageActivity writes.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * There is no crop screen here, unlike the library's UCropActivity, which lets the user crop
 * first. onCreate decodes the input image, encodes all of it to the output Uri and finishes at
 * once, so the picture is never cropped or scaled.
 */
public class UCropActivity extends Activity {
    static final String PREFIX = "com.yalantis.ucrop.";
    public static final String EXTRA_INPUT_URI = PREFIX + "InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + "OutputUri";
    public static final String EXTRA_ERROR = PREFIX + "Error";
    public static final String EXTRA_FORMAT = PREFIX + "CompressionFormatName";
    public static final String EXTRA_QUALITY = PREFIX + "CompressionQuality";
    /** Result code for a failed crop. */
    public static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        in.setExtrasClassLoader(getClassLoader());
        Bundle extras = in.getExtras();
        try {
            if (extras == null) {
                throw new IllegalArgumentException("No input and output Uri given");
            }
            extras.setClassLoader(getClassLoader());
            Uri input = extras.getParcelable(EXTRA_INPUT_URI);
            Uri output = extras.getParcelable(EXTRA_OUTPUT_URI);
            if (input == null || output == null) {
                throw new IllegalArgumentException("Input or output Uri missing");
            }
            Bitmap bitmap = decode(input);
            if (bitmap == null) {
                throw new IOException("Cannot decode the image at " + input);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            String formatName = extras.getString(EXTRA_FORMAT);
            if (formatName != null) {
                try {
                    format = Bitmap.CompressFormat.valueOf(formatName);
                } catch (IllegalArgumentException ignored) {
                    // unknown name: keep JPEG
                }
            }
            int quality = extras.getInt(EXTRA_QUALITY, 90);
            write(bitmap, output, format, quality);
            // The library's result also carries the crop's aspect ratio, its size and its offsets,
            // but only the output Uri is set here.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        InputStream stream = null;
        try {
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                stream = new FileInputStream(uri.getPath());
            } else {
                stream = getContentResolver().openInputStream(uri);
            }
            return stream == null ? null : BitmapFactory.decodeStream(stream);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    private void write(Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality)
            throws IOException {
        OutputStream stream;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            stream = new FileOutputStream(file);
        } else {
            stream = getContentResolver().openOutputStream(uri);
        }
        if (stream == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            if (!bitmap.compress(format, quality, stream)) {
                throw new IOException("Cannot write the image to " + uri);
            }
        } finally {
            stream.close();
        }
    }
}
