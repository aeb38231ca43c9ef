/*
 * Orders VideoItem objects by the last-modified time of the files at their paths.
 */
package app.listeners;

import java.io.File;
import java.sql.Date;
import java.util.Comparator;

import model.VideoItem;
import jp.gartenia.android.video_editor_pro.Activity.AllVideoListActivity;

public class AllVideoListDateComparator implements Comparator {

    public AllVideoListDateComparator(AllVideoListActivity activity) {
    }

    // Newest file first
    @Override
    public int compare(Object o1, Object o2) {
        VideoItem video1 = (VideoItem) o1;
        VideoItem video2 = (VideoItem) o2;
        File file1 = new File(video1.path);
        File file2 = new File(video2.path);
        // The files are crossed: date1 comes from file2. If file1 is newer the result is negative
        // and o1 sorts first. A missing file reports 0 and sorts last.
        Date date1 = new Date(file2.lastModified());
        Date date2 = new Date(file1.lastModified());
        return date1.compareTo(date2);
    }
}
