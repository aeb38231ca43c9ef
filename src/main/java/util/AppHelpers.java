package util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

/**
 * Small helpers that R8 outlined from the app's own code into one class.
 */
public final class AppHelpers {

    /**
     * Next step of the tab-title chain: the previous tab already shows its view (setCustomView
     * updates it), so this only inflates the next tab's view.
     */
    public static View inflateNextTab(TabLayout.Tab previous, Context context, int layout, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layout, root);
    }

    /**
     * Pre-fills a file-name field with a timestamped name made from the text (as the sibling
     * dialogs do inline with createTimestampedName) and returns the dialog's view with the given
     * id (the button the caller wires next).
     */
    public static View prefillTimestampedName(String text, EditText editText, Dialog dialog, int id) {
        editText.setText(jp.gartenia.android.video_editor_pro.Application.AppApplication.createTimestampedName(text));
        return dialog.findViewById(id);
    }

    /**
     * Joins a text and a number, e.g. a file name and its duplicate counter.
     */
    public static String numbered(String text, int number) {
        return text + number;
    }

    /** Joins three texts. */
    public static String joinThree(String first, String second, String third) {
        return first + second + third;
    }
}
