/*
 * After a cut, closes the result dialog and opens the file named by the activity's pendingName,
 * choosing the viewer by its extension. FLAC files go to an outside app through a content URI, and
 * every other extension opens in PlayNowActivity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.helper.MediaUtils;
import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.R;
import util.FileNameUtils;

public class CutAudioOpenFileListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CutAudioActivity activity;
    public CutAudioOpenFileListener(CutAudioActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String ext = MediaUtils.getFileExtension(activity.pendingName);
        if (ext.equals("flac")) {
            Intent intent = FileNameUtils.newIntent(Intent.ACTION_VIEW);
            // FileProvider turns the file path into a content URI under the authority held in the
            // file_provider string. The read-grant flag lets the receiving app open that URI.
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider), new File(activity.pendingName)), "audio/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } else if (ext.equals("m4a")) {
            // m4a results open with from_where "video" and every other extension with "audio". The
            // play path is the same in both cases.
            Intent intent_play = new Intent(activity, PlayNowActivity.class);
            intent_play.putExtra("from_where", "video");
            intent_play.putExtra("play_path", activity.pendingName);
            activity.startActivity(intent_play);
        } else {
            Intent intent_play = new Intent(activity, PlayNowActivity.class);
            intent_play.putExtra("from_where", "audio");
            intent_play.putExtra("play_path", activity.pendingName);
            activity.startActivity(intent_play);
        }
    }
}
