/*
 * Orders file path strings by last modified time, newest first: with A modified at 100 and B at
 * 200, compare(A, B) is positive, so B sorts ahead.
 */
package app.listeners;

import java.io.File;
import java.sql.Date;
import java.util.Comparator;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowPreviewActivity;

public class FileDateComparator implements Comparator {
    public FileDateComparator(SlideShowPreviewActivity activity) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Elements must be Strings; anything else throws ClassCastException.
        String lhs_string = (String)o1;
        String rhs_string = (String)o2;
        File lhs = new File(lhs_string);
        File rhs = new File(rhs_string);
        Date d1 = new Date(lhs.lastModified());
        Date d2 = new Date(rhs.lastModified());
        return d2.compareTo(d1);
    }
}
