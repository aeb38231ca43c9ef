/*
 * Confirm handler for the reverse-audio file-name dialog. An empty name shows the error message
 * and keeps the dialog open. Otherwise the dialog closes and ShowProgressActivity starts with the
 * name, the song path and its duration as extras.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ReverseAudioActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class ReverseAudioSaveListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MyEditText text;
    public final ReverseAudioActivity activity;
    public final MyTextView messageView;
    public ReverseAudioSaveListener(ReverseAudioActivity activity, MyEditText text, MyTextView messageView, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.messageView = messageView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        String inputFileName = text.getText().toString();
        // Only a zero-length string is rejected, so a name made only of spaces passes.
        if (inputFileName.isEmpty()) {
            messageView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, messageView);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(activity, ShowProgressActivity.class);
            // The extras go under fixed string keys, so the progress screen must read exactly
            // these keys.
            intent.putExtra("from_where", "reverse_audio");
            intent.putExtra("file_name", inputFileName);
            intent.putExtra("input_file_path", activity.song.path);
            intent.putExtra("song_duration", activity.song.duration);
            activity.startActivity(intent);
        }
    }
}
