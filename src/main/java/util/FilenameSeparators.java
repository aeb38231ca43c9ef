package util;

import java.io.File;

/**
 * The file-name helpers the app inlined from commons-io's FilenameUtils: the separator of this
 * system, the other one, and the index of the last separator of either kind.
 */
public class FilenameSeparators {

    /** The system's name separator ('/' here, '\\' on Windows). */
    public static final char SYSTEM_SEPARATOR = File.separatorChar;

    /** The separator of the other kind. */
    public static final char OTHER_SEPARATOR = SYSTEM_SEPARATOR == '\\' ? '/' : '\\';

    /** Index of the last '/' or '\\' in the name, or -1 when it has none (or is null). */
    public static int indexOfLastSeparator(String filename) {
        if (filename == null) {
            return -1;
        }
        return Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
    }
}
