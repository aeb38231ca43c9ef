/*
 * Handles confirm in the mix-audio save dialog. It checks the typed file name, then starts the
 * progress screen with the songs, two volumes and a length mode, and finishes the preview screen.
 * An empty name keeps the dialog open and shows the error view instead.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioMixPreviewActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class MixAudioConfirmListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;
    public final MyEditText text;
    public final MyTextView view;
    public final Dialog dialog;

    public MixAudioConfirmListener(AudioMixPreviewActivity activity, MyEditText text, MyTextView view, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String file_name = text.getText().toString();
        // Only an empty string is refused, so a name made only of spaces passes; returning here
        // leaves the dialog showing, with clearTextOnEdit given the field and the error view.
        if (file_name.isEmpty()) {
            view.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, view);
            return;
        }
        dialog.dismiss();
        // "long" unless only the shortest option is checked
        String audio_type = "long";
        if (activity.shortestVideoButton.isChecked()) {
            audio_type = "short";
        }
        // Checked after the shortest option, so if both are checked the result is long.
        if (activity.longestVideoButton.isChecked()) {
            audio_type = "long";
        }
        Intent n = new Intent(activity, ShowProgressActivity.class);
        n.putExtra("from_where", "mix_audio");
        n.putExtra("file_name", file_name);
        n.putExtra("selected_song_list", activity.selectedSongs);
        // Each volume comes from the activity's conversion of a seekbar's progress: the first
        // seekbar gives first_volume and the second gives second_volume.
        n.putExtra("first_volume", activity.volumeFromProgress(activity.seekBarFirst));
        n.putExtra("second_volume", activity.volumeFromProgress(activity.seekBarSecond));
        n.putExtra("audio_type", audio_type);
        activity.startActivity(n);
        activity.finish();
    }
}
