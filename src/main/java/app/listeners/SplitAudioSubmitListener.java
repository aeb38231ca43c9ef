/*
 * Confirms the two output names for an audio split and starts the split progress screen. Both name
 * fields must be filled. The split position, the song's total duration, its path and its title all
 * come from the split-audio activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowSplitProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.SplitAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class SplitAudioSubmitListener  implements View.OnClickListener {
    public final MyEditText fileName1Text, fileName2Text;
    public final MyTextView error1View, error2View;
    public final Dialog dialog;
    public final SplitAudioActivity activity;

    public SplitAudioSubmitListener(SplitAudioActivity activity, MyEditText fileName1Text, MyEditText fileName2Text, MyTextView error1View, MyTextView error2View, Dialog dialog) {
        this.activity = activity;
        this.fileName1Text = fileName1Text;
        this.fileName2Text = fileName2Text;
        this.error1View = error1View;
        this.error2View = error2View;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String fileName1 = fileName1Text.getText().toString();
        String fileName2 = fileName2Text.getText().toString();
        // The first field is checked before the second. When both are empty, only the first error
        // shows, and the second appears on the next tap.
        if (fileName1.isEmpty()) {
            error1View.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(fileName1Text, error1View);
        } else if (fileName2.isEmpty()) {
            error2View.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(fileName2Text, error2View);
        } else {
            // The dialog closes only once both names are present, so a rejected tap keeps what was
            // typed.
            dialog.dismiss();
            Intent intent = new Intent(activity, ShowSplitProgressActivity.class);
            intent.putExtra("from_where", "split_audio");
            intent.putExtra("file_name1", fileName1);
            intent.putExtra("file_name2", fileName2);
            // The split point is the activity's current position field, sent alongside the song's
            // total duration so the progress screen has both.
            intent.putExtra("split_duration", activity.position);
            intent.putExtra("total_song_duration", activity.song.duration);
            intent.putExtra("input_file", activity.song.path);
            intent.putExtra("song_name", activity.song.title);
            activity.startActivity(intent);
        }
    }
}
