/*
 * Confirm handler for the omit-audio file name dialog. An empty name keeps the dialog open and
 * shows the label. A non-empty name closes the dialog and starts the progress screen with the
 * name, the selected range and the song's path, duration and name.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitAudioActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class OmitAudioConfirmListener implements View.OnClickListener {

    private final OmitAudioActivity activity;
    private final MyEditText text;
    private final MyTextView label;
    private final Dialog dialog;

    public OmitAudioConfirmListener(OmitAudioActivity activity, MyEditText text, MyTextView label, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String fileName = text.getText().toString();
        if (fileName.isEmpty()) {
            label.setVisibility(View.VISIBLE);
            // The method returns before dismiss, so the user can type a name and confirm again.
            AppApplication.clearTextOnEdit(text, label);
            return;
        }
        dialog.dismiss();
        Intent intent = new Intent(activity, ShowProgressActivity.class);
        // from_where marks this launch as the omit_audio job.
        intent.putExtra("from_where", "omit_audio");
        intent.putExtra("file_name", fileName);
        // Unlike the mute flow, these ends are sent as long, so the receiver must use
        // getLongExtra. The casts expect the bar to hold Long values.
        intent.putExtra("min_value", ((Long) activity.rangeSeekbar.getSelectedMinValue()).longValue());
        intent.putExtra("max_value", ((Long) activity.rangeSeekbar.getSelectedMaxValue()).longValue());
        intent.putExtra("song_path", activity.song.path);
        intent.putExtra("song_duration", activity.song.duration);
        intent.putExtra("song_name", activity.song.name);
        activity.startActivity(intent);
    }
}
