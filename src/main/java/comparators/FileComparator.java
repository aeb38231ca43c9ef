package comparators;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the reversed parts of a video (reverse_video0, reverse_video1, ... in
 * AppApplication.reverseVideoPartsReverseDir) for joining: the highest part number first, since
 * the last part of the source, played backwards, opens the reversed video. The number is the run of
 * digits at the end of the name before its extension; names without one compare by name.
 */
public final class FileComparator implements Comparator<File> {

    public static final FileComparator INSTANCE = new FileComparator();

    private FileComparator() {
    }

    @Override
    public int compare(File first, File second) {
        long firstNumber = partNumber(first.getName());
        long secondNumber = partNumber(second.getName());
        if (firstNumber >= 0 && secondNumber >= 0 && firstNumber != secondNumber) {
            return Long.compare(secondNumber, firstNumber);
        }
        return first.getName().compareTo(second.getName());
    }

    /** The number ending the base name, e.g. 12 for "reverse_video12.mp4"; -1 when it has none. */
    private static long partNumber(String name) {
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        int start = base.length();
        while (start > 0 && Character.isDigit(base.charAt(start - 1))) {
            start--;
        }
        if (start == base.length() || base.length() - start > 18) {
            return -1;
        }
        return Long.parseLong(base.substring(start));
    }
}
