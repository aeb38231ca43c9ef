/*
 * Confirm-button handler for the file-name dialog that checks the typed name and launches
 * ShowProgressActivity to run the audio conversion. An empty name keeps the dialog open and shows
 * the error view. Otherwise the dialog closes and the intent carries the name, the song's path and
 * duration, and the chosen output format.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ConvertAudioActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/**
 * Confirms the file name and starts the audio conversion.
 */
public class ConvertAudioSaveListener implements View.OnClickListener {

    public final ConvertAudioActivity activity;
    public final MyEditText text;
    public final MyTextView messageView;
    public final Dialog dialog;
    /**
     * Index into activity.formats chosen when the dialog was built; it must be a valid index, or
     * onClick throws when reading the format.
     */
    public final int extensionIndex;

    public ConvertAudioSaveListener(ConvertAudioActivity activity, MyEditText text,
                                     MyTextView messageView, Dialog dialog, int extensionIndex) {
        this.activity = activity;
        this.text = text;
        this.messageView = messageView;
        this.dialog = dialog;
        this.extensionIndex = extensionIndex;
    }

    @Override
    public void onClick(View v) {
        String userStr = text.getText().toString();
        // Only the empty string is rejected; a name made of spaces passes.
        if (userStr.isEmpty()) {
            messageView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, messageView);
            return;
        }
        dialog.dismiss();
        Intent i = new Intent(activity, ShowProgressActivity.class);
        i.putExtra("from_where", "convert_audio");
        i.putExtra("file_name", userStr);
        i.putExtra("input_file_path", activity.song.path);
        i.putExtra("convert_extension_type", activity.formats[extensionIndex]);
        i.putExtra("song_duration", activity.song.duration);
        activity.startActivity(i);
    }
}
