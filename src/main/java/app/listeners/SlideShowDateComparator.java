/*
 * Orders file paths oldest first by File.lastModified, wrapping each time in java.sql.Date. A
 * missing file reports 0, so it sorts ahead of existing files.
 */
package app.listeners;

import java.io.File;
import java.sql.Date;
import java.util.Comparator;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowPreviewActivity;

public class SlideShowDateComparator implements Comparator<String> {
    public SlideShowDateComparator(SlideShowPreviewActivity slideShowPreviewActivity) {

    }

    @Override
    public int compare(String lhs, String rhs) {
        File f1 = new File(lhs);
        File f2 = new File(rhs);
        Date d1 = new Date(f1.lastModified());
        Date d2 = new Date(f2.lastModified());
        return d1.compareTo(d2);
    }
}
