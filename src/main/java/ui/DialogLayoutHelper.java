package ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for dialogs, list rows and screen intents.
 */
public class DialogLayoutHelper {

    /** Sizes the dialog's window and returns its view with the given id. */
    public static View setLayoutAndFindView(Dialog dialog, int width, int height, int id) {
        dialog.getWindow().setLayout(width, height);
        return dialog.findViewById(id);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static Intent createIntent(Context context, Class<?> cls, String key, String value) {
        return new Intent(context, cls).putExtra(key, value);
    }
}
