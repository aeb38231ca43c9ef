package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import jp.gartenia.android.video_editor_pro.Activity.TextToSpeechActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

/** @implNote click listener for the create button */
public class TextToSpeechClickListener implements android.view.View.OnClickListener {

    private final TextToSpeechActivity activity;

    public TextToSpeechClickListener(TextToSpeechActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty text shows a toast, and a missing storage permission only triggers a request. This
     * click opens the filename dialog only when the text is non-empty and the permission is
     * already granted.
     */
    @Override
    public void onClick(View view) {

        // if there is no input entered i.e. empty string
        if (activity.inputEditText.getText().toString().isEmpty()) {

            // show error message
            AppApplication.showCustomToast(
                    activity, activity.getResources().getString(R.string.text_to_speech_empty_alert));
        }

        /* if the write external storage permission is not granted */
        else if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Request code 101 must match the code checked in the activity's permission result
            // handling.
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
        }

        /* otherwise */
        else {

            // show the filename dialog
            activity.showFileNameDialog();
        }
    }
}
