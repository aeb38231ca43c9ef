/*
 * Orders AudioItem entries newest first. It compares the lastModified times of each item's path
 * with the arguments swapped, rhs against lhs, so a later file sorts earlier. Missing files count
 * as time 0 and go last.
 */
package app.listeners;

import java.io.File;
import java.sql.Date;
import java.util.Comparator;

import jp.gartenia.android.video_editor_pro.Activity.AllSongListActivity;

public class SongDateComparator implements Comparator<model.AudioItem> {
    public SongDateComparator(AllSongListActivity allSongListActivity1) {

    }

    @Override
    public int compare(model.AudioItem lhs, model.AudioItem rhs) {
        File file = new File(lhs.path);
        File file2 = new File(rhs.path);
        Date date = new Date(file.lastModified());
        Date date2 = new Date(file2.lastModified());
        return date2.compareTo(date);
    }
}
