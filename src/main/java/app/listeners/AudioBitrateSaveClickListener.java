package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.AudioBitrateActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/**
 * Ok handler of the bitrate filename dialog. It checks the name, then starts ShowProgressActivity
 * with the chosen settings.
 */
public class AudioBitrateSaveClickListener implements android.view.View.OnClickListener {

    private final MyEditText input;
    private final MyTextView messageView;
    private final Dialog dialog;
    private final AudioBitrateActivity activity;

    public AudioBitrateSaveClickListener(AudioBitrateActivity activity,
                         MyEditText input,
                         MyTextView messageView,
                         Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.messageView = messageView;
        this.dialog = dialog;
    }

    /**
     * Only an empty name is rejected, so a name of spaces passes. On error the dialog stays open.
     */
    @Override
    public void onClick(View v) {

        // read the user entered file name
        final String fileName = input.getText().toString();

        // if there is no file name entered i.e. empty string and the user hit save
        if (fileName.isEmpty()) {

            // show the empty error message below the edit text
            messageView.setVisibility(View.VISIBLE);

            // update the error message while the user edits the name
            AppApplication.clearTextOnEdit(input, messageView);
        }

        /* otherwise */
        else {

            // exit the dialog
            dialog.dismiss();

            // intent to start show progress activity
            Intent intent = new Intent(activity, ShowProgressActivity.class);

            // Extras are read by key on the receiving side, so renaming any key or the
            // "bitrate_audio" value here breaks the hand-off.
            intent.putExtra("from_where", "bitrate_audio");

            // provide the supporting data through intent
            intent.putExtra("file_name", fileName);
            intent.putExtra("input_file_path", activity.selectedSong.path);
            // The raw seekbar progress is sent as the bitrate, with no conversion here.
            intent.putExtra("selected_bitrate", activity.rangeSeekBar.getProgress());
            intent.putExtra("song_duration", activity.selectedSong.duration);

            // start the activity
            activity.startActivity(intent);
        }
    }
}
