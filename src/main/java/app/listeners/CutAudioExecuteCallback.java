package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.DialogLayoutHelper;
import ui.ProgressDialogHolder;

/**
 * End of the audio cut run (activity.pendingName is its output). 0: closes the progress dialog,
 * registers the file with the range length in ms as its duration, and shows the "saved" dialog
 * (the permission_alert layout, as the frame extractor's) whose OK opens the output. 255 (cancelled, the screen is closing): removes the partial output.
 * Anything else: the failure handler of the progress dialog.
 */
public class CutAudioExecuteCallback implements ExecuteCallback {
    public final CutAudioActivity activity;
    public final long rangeLengthMs;

    public CutAudioExecuteCallback(CutAudioActivity activity, long rangeLengthMs) {
        this.activity = activity;
        this.rangeLengthMs = rangeLengthMs;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        if (returnCode == 0) {
            ProgressDialogHolder.dialog.dismiss();
            registerAudioFile(activity.pendingName);
            Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.permission_alert);
            dialog.setCanceledOnTouchOutside(false);
            MyTextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
            MyTextView cancelText = dialog.findViewById(R.id.cancel_text);
            ((MyTextView) dialog.findViewById(R.id.message_text)).setText(activity.getResources().getString(R.string.save_succefully));
            cancelText.setVisibility(View.VISIBLE);
            cancelText.setOnClickListener(new CutAudioDismissClickListener(activity, dialog));
            dialog.findViewById(R.id.cancel_image).setOnClickListener(new CutAudioDismissListener2(activity, dialog));
            okText.setOnClickListener(new CutAudioOpenFileListener(activity, dialog));
            dialog.show();
        } else if (returnCode == 255) {
            File file = new File(activity.pendingName);
            if (file.exists()) {
                file.delete();
            }
        } else {
            ProgressDialogHolder.handleFailure();
        }
    }

    /** As the progress screen does: the media scanner from API 30, a MediaStore row before. */
    public void registerAudioFile(String path) {
        if (Build.VERSION.SDK_INT >= 30) {
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path}, new String[]{"audio/mpeg"}, null);
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, activity.outputName);
            values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.MediaColumns.DATA, path);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);
            values.put(MediaStore.Audio.AudioColumns.ARTIST, activity.getResources().getString(R.string.app_name));
            values.put(MediaStore.Audio.AudioColumns.ALBUM, activity.getResources().getString(R.string.app_name));
            values.put(MediaStore.Audio.AudioColumns.DURATION, rangeLengthMs);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)));
        }
    }
}
