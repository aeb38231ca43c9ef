package fc;

import java.io.File;

/**
 * The file-name helpers the app inlined from commons-io's FilenameUtils: the separator of this
 * system (a), the other one (b), and the index of the last separator of either kind (a(String)).
 */
public class b_2 {

    /** The system's name separator ('/' here, '\\' on Windows). */
    public static final char a = File.separatorChar;

    /** The separator of the other kind. */
    public static final char b = a == '\\' ? '/' : '\\';

    /** Index of the last '/' or '\\' in the name, or -1 when it has none (or is null). */
    public static int a(String filename) {
        if (filename == null) {
            return -1;
        }
        return Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
    }
}
