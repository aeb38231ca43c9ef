package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/**
 * Small shared helpers: building file names and texts, intents, dialog setup and tab titles.
 */
public class FileNameUtils {

    public static String concat(String first, String second) {
        return first + second;
    }

    /** A numbered name, e.g. ("song", 2, ".mp3") gives "song2.mp3". */
    public static String joinNumbered(String name, int number, String suffix) {
        return name + number + suffix;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static Intent newIntent(String action) {
        return new Intent(action);
    }

    /** Sets the dialog's layout and outside-touch cancelling, and sizes its window. */
    public static void setupDialog(Dialog dialog, int layout, boolean cancelOnTouchOutside, int width, int height) {
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.getWindow().setLayout(width, height);
    }

    /** Puts the title text on the tab view and returns the tab at index. */
    public static TabLayout.Tab bindTabTitle(Activity activity, int title, MyTextView tabView, TabLayout tabLayout, int index) {
        tabView.setText(activity.getString(title));
        return tabLayout.getTabAt(index);
    }
}
