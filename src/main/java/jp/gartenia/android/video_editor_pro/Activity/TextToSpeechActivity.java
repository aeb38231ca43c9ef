/*
 * Reads text from an input box and either speaks it aloud or saves it as a WAV file through the
 * Android text-to-speech engine, with two seek bars setting speech rate and pitch. The engine is
 * created in onCreate and reports readiness to onInit, which applies the seek bars' starting
 * values and installs a progress listener. Saving goes through showFileNameDialog: it parks a
 * MediaScanTask in pendingScan before asking the engine to write the file. The listener's onDone
 * then hands that task to the main thread, where the task reads the clip's duration and registers
 * the file with the media store. The engine is shut down in onDestroy.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import ui.DialogLayoutHelper;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.HashMap;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.TextToSpeechPlayListener;
import app.listeners.TextToSpeechDismissListener;
import app.listeners.TextToSpeechClickListener;
import app.listeners.TextToSpeechBackListener;
import app.listeners.TextToSpeechPlayListener2;
import app.listeners.TextToSpeechPitchListener;
import app.listeners.TextToSpeechRateSeekListener;
import app.listeners.TextToSpeechDismissListener2;

import util.FileNameUtils;

/**
 * Acts as its own engine init listener, so onInit runs once the TextToSpeech built in onCreate has
 * finished starting up.
 */
public class TextToSpeechActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public MyEditText inputEditText = null;
    public ImageView backArrow = null;
    public MyTextView speedText = null;
    /**
     * A single instance, created in onCreate and released in onDestroy, serves speakText, onPause
     * and the save dialog.
     */
    public TextToSpeech textToSpeech = null;
    public MyTextView pitchText = null;
    public RelativeLayout saveLayout = null;
    public SeekBar speedSeekBar = null;
    public SeekBar pitchSeekBar = null;
    public RelativeLayout speakNowLayout = null;
    /** The media scan of the file being saved, started when the engine has written it. */
    public MediaScanTask pendingScan = null;

    /**
     * The seek bars are looked up before the engine is created, because onInit reads their
     * progress.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_speech);
        this.inputEditText = this.findViewById(R.id.input_edittext);
        this.speakNowLayout = this.findViewById(R.id.speak_now_layout);
        this.speedText = this.findViewById(R.id.speed);
        this.pitchText = this.findViewById(R.id.pitch);
        this.speedSeekBar = this.findViewById(R.id.speedseekbar);
        this.pitchSeekBar = this.findViewById(R.id.pitchseekbar);
        ImageView speakerImage = this.findViewById(R.id.speaker_image);
        this.saveLayout = this.findViewById(R.id.save_layout);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // Passing this as the listener routes the engine's startup status to onInit.
        this.textToSpeech = new TextToSpeech(this, this);
        this.backArrow = this.findViewById(R.id.back_arrow);
        this.saveLayout.setOnClickListener(new TextToSpeechClickListener(this));
        this.backArrow.setOnClickListener(new TextToSpeechBackListener(this));
        this.speakNowLayout.setOnClickListener(new TextToSpeechPlayListener2(this));
        this.pitchSeekBar.setOnSeekBarChangeListener(new TextToSpeechPitchListener(this));
        this.speedSeekBar.setOnSeekBarChangeListener(new TextToSpeechRateSeekListener(this));
    }

    public void onInit(int status) {
        // On -1 the toast is the only result: no progress listener, rate or pitch is set on the
        // engine.
        if (status == -1) {
            AppApplication.showCustomToast(this, this.getResources().getString(R.string.engine_cannot_init_error));
        } else {
            // Only onDone acts: a saved file is complete then, so its pending media scan starts.
            this.textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                public void onDone(String utteranceId) {
                    // The task is taken and the field cleared before scheduling, so each task is
                    // executed at most once and a later onDone, such as one for spoken text, finds
                    // null and starts nothing.
                    final MediaScanTask scan = pendingScan;
                    pendingScan = null;
                    if (scan != null) {
                        // An AsyncTask must be started from the main thread and this callback may
                        // arrive on another thread, so execute is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // doInBackground ignores this argument and reads the path stored
                                // in the task.
                                scan.execute(new String[]{""});
                            }
                        });
                    }
                }

                public void onError(String utteranceId) {
                }

                public void onStart(String utteranceId) {
                }
            });
            // The seek bars' start values are applied as the initial rate and pitch, mapped as the
            // listeners map them.
            this.textToSpeech.setSpeechRate(this.progressToValue(this.speedSeekBar.getProgress()));
            this.textToSpeech.setPitch(this.progressToValue(this.pitchSeekBar.getProgress()));
        }
    }

    /**
     * Maps progress to a factor in steps of 0.1, with the +1 keeping it above zero: progress 0
     * gives 0.1, 9 gives 1.0 (normal speed or pitch) and 19 gives 2.0.
     */
    public float progressToValue(int progress) {
        return (float) (progress + 1) / 10.0f;
    }

    /**
     * Works as a toggle for the speak button and for onPause: empty text only shows a toast,
     * speech already playing is stopped, and otherwise the text is spoken.
     */
    public void speakText() {
        String string = this.inputEditText.getText().toString();
        if (string.isEmpty()) {
            AppApplication.showCustomToast(this, this.getString(R.string.please_enter_some_text));
        } else if (this.textToSpeech.isSpeaking()) {
            this.textToSpeech.stop();
        } else {
            // Queue mode 0 drops anything already queued before speaking, and the null params give
            // the utterance no id.
            this.textToSpeech.speak(string, 0, null);
        }
    }

    /**
     * Asks for a file name, pre-filled by createTimestampedName from the app name, then has the
     * engine synthesize the input text into a WAV file under textToSpeechDir and shows a result
     * dialog when the engine accepts the request.
     */
    public final void showFileNameDialog() {
        final MyEditText fileNameEditText;
        final MyTextView errorText;
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Only the cancel image, cancel text and ok controls close the dialog; a touch outside it
        // is ignored.
        dialog.setCanceledOnTouchOutside(false);
        errorText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.error_message_text);
        fileNameEditText = dialog.findViewById(R.id.filename_edittext);
        fileNameEditText.setText(AppApplication.createTimestampedName(this.getResources().getString(R.string.app_name)));
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String string = fileNameEditText.getText().toString();
                // An empty name keeps the dialog open and shows the error text, so no file named
                // only by its suffix is requested.
                if (string.isEmpty()) {
                    errorText.setVisibility(View.VISIBLE);
                    AppApplication.clearTextOnEdit(fileNameEditText, errorText);
                    return;
                }
                dialog.dismiss();
                TextToSpeechActivity activity = TextToSpeechActivity.this;
                String dir = AppApplication.textToSpeechDir;
                File file = new File(dir);
                // Creates the output directory, with any parent folders, the first time a file is
                // saved.
                if (!file.exists()) {
                    file.mkdirs();
                }
                HashMap<String, String> hashMap = new HashMap<>();
                // The utterance id is the input text itself; onDone receives it but does not use
                // it.
                hashMap.put("utteranceId", activity.inputEditText.getText().toString());
                // The path is assembled from the directory, a slash, the typed name and the .wav
                // suffix, and the same path goes to the scan task and to the result dialog's ok
                // action.
                String path = FileNameUtils.appendAll(new StringBuilder().append(dir).append("/"), string, ".wav");
                // The engine writes the file after this call returns; onDone starts the scan.
                activity.pendingScan = activity.new MediaScanTask(path, string);
                // A return of 0 means the request was queued, not that the file is written yet:
                // the dialog opens now, and onDone starts the scan once writing ends. Any other
                // return shows nothing.
                if (activity.textToSpeech.synthesizeToFile(activity.inputEditText.getText().toString(), hashMap, path) == 0) {
                    String message = activity.getResources().getString(R.string.save_succefully);
                    Dialog savedDialog = new Dialog(activity, R.style.NewDialog);
                    savedDialog.setContentView(R.layout.permission_alert);
                    savedDialog.setCanceledOnTouchOutside(false);
                    DialogLayoutHelper.setLayoutAndFindView(savedDialog, -1, -2, R.id.cancel_image).setOnClickListener(new TextToSpeechDismissListener2(activity, savedDialog));
                    MyTextView cancelText = savedDialog.findViewById(R.id.cancel_text);
                    // Shows the layout's cancel text, so the result dialog offers both a dismiss
                    // action and an ok action.
                    cancelText.setVisibility(View.VISIBLE);
                    ((MyTextView) savedDialog.findViewById(R.id.message_text)).setText(message);
                    // The ok action is built with the saved file's path as well as the dialog.
                    savedDialog.findViewById(R.id.ok_text).setOnClickListener(new TextToSpeechPlayListener(activity, savedDialog, path));
                    cancelText.setOnClickListener(new TextToSpeechDismissListener(activity, savedDialog));
                    savedDialog.show();
                }
            }
        });
        dialog.findViewById(R.id.cancel_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rate:
                AppApplication.openPlayStoreListing(this);
                return true;
            case R.id.action_savefile:
                startActivity(new Intent(this, NewCollectionActivity.class));
                return true;
            case R.id.action_share:
                AppApplication.shareApp(this);
                return true;
            default:
                // Items not matched above go to the superclass, except the one with this fixed id,
                // which is consumed with no action.
                if (item.getItemId() != 16908332) {
                    return super.onOptionsItemSelected(item);
                }
                return true;
        }
    }

    public void onPause() {
        // Speech still playing when the screen leaves the foreground is stopped through
        // speakText's isSpeaking branch, as long as the input box holds text.
        if (this.textToSpeech.isSpeaking()) {
            this.speakText();
        }
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 with at least one result is handled; an empty result array, as
        // after a cancelled request, does nothing.
        if (requestCode == 101 && grantResults.length > 0) {
            // 0 is the granted value: a grant opens the file-name dialog, and a SecurityException
            // thrown there is swallowed.
            if (grantResults[0] == 0) {
                try {
                    showFileNameDialog();
                } catch (SecurityException unused) {
                }
            } else {
                // On denial, dismissing the explanation dialog opens this app's system settings
                // page, where the permission can be turned on.
                AppApplication.showPermissionDialog(this, this.getResources().getString(R.string.write_permission_alert), new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialogInterface) {
                        Intent intent = FileNameUtils.newIntent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri fromParts = Uri.fromParts("package", TextToSpeechActivity.this.getPackageName(), null);
                        intent.setData(fromParts);
                        TextToSpeechActivity.this.startActivity(intent);
                    }
                });
            }
        }
    }

    public void onResume() {
        super.onResume();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    public void onDestroy() {
        // Releases the engine's resources before the activity goes away; the instance can't be
        // used after this call.
        this.textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Runs once per saved file: it reads the file's duration off the main thread, then makes the
     * file visible to media apps, using the path and title the save dialog gave it.
     */
    public class MediaScanTask extends AsyncTask<String, Void, Long> {
        public String title;
        public String filePath;

        public void onPreExecute() {
        }

        public MediaScanTask(String filePath, String title) {
            this.title = title;
            this.filePath = filePath;
        }

        /**
         * Any failure, including a duration tag with no value that makes parseLong throw, yields
         * 0, so onPostExecute always receives a value.
         */
        public Long doInBackground(String... strArr) {
            long duration;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(this.filePath);
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                retriever.release();
            } catch (Exception ignored) {
                duration = 0L;
            }
            return duration;
        }

        public void onPostExecute(Long durationObj) {
            TextToSpeechActivity activity = TextToSpeechActivity.this;
            long durationLong = durationObj.longValue();
            if (Build.VERSION.SDK_INT >= 30) {
                MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{this.filePath}, new String[]{"audio/*"}, null);
                return;
            }
            // Older versions register the file in the MediaStore directly
            ContentValues values = new ContentValues();
            long currentTimeMillis = System.currentTimeMillis();
            values.put("title", this.title);
            // date_added is stored in seconds, so the milliseconds value is divided by 1000; for
            // example, 5,000 ms becomes 5.
            values.put("date_added", Integer.valueOf((int) (currentTimeMillis / 1000)));
            values.put("mime_type", "audio/*");
            values.put("_data", this.filePath);
            values.put("is_music", Boolean.TRUE);
            values.put("artist", activity.getResources().getString(R.string.app_name));
            values.put("album", activity.getResources().getString(R.string.app_name));
            values.put("duration", Long.valueOf(durationLong));
            // The broadcast carries the new row's Uri, which is null if the insert fails.
            Uri insertedUri = activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", insertedUri));
        }
    }

}
