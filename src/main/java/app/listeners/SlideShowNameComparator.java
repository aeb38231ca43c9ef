/*
 * Orders paths by their final name component only, using case-sensitive String.compareTo. For
 * example, "B.jpg" sorts before "a.jpg", and directories are ignored.
 */
package app.listeners;

import java.io.File;
import java.util.Comparator;

import jp.gartenia.android.video_editor_pro.Activity.SlideShowPreviewActivity;

public class SlideShowNameComparator implements Comparator<String> {
    public SlideShowNameComparator(SlideShowPreviewActivity slideShowPreviewActivity) {

    }

    @Override
    public int compare(String lhs, String rhs) {
        return new File(lhs).getName().compareTo(new File(rhs).getName());
    }
}
