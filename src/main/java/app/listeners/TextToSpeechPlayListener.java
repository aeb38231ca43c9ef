/*
 * Closes the dialog and opens PlayNowActivity on the given file path, tagging the request as
 * coming from text to speech.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Activity.TextToSpeechActivity;

public class TextToSpeechPlayListener implements View.OnClickListener {

    public final TextToSpeechActivity activity;
    public final Dialog dialog;
    public final String path;

    public TextToSpeechPlayListener(TextToSpeechActivity activity, Dialog dialog, String path) {
        this.activity = activity;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the new screen starts, so it is not left showing behind
        // it.
        dialog.dismiss();
        Intent intent5 = new Intent(activity, PlayNowActivity.class);
        // Both extra keys must match the names PlayNowActivity reads, or the path and origin are
        // lost.
        intent5.putExtra("from_where", "text_to_speech");
        intent5.putExtra("play_path", path);
        activity.startActivity(intent5);
    }
}
