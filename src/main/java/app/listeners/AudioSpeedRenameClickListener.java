/*
 * Opens the file-name dialog for saving a speed-changed song. Playback is paused first. The
 * dialog's OK view then runs SpeedAudioConfirmListener, and its two cancel views each get a
 * dismiss listener. The name field is prefilled from the selected song's title.
 */
package app.listeners;

import android.app.Dialog;
import util.AppHelpers;
import android.view.View;

import java.util.Objects;

import com.google.android.exoplayer2.SimpleExoPlayer;
import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.AudioSpeedActivity;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class AudioSpeedRenameClickListener implements View.OnClickListener {
    private final AudioSpeedActivity activity;
    public AudioSpeedRenameClickListener(AudioSpeedActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // The player may be null here; setPlayWhenReady(false) is called only on an existing instance.
        SimpleExoPlayer player=this.activity.player;
        if (player!=null) {
            player.setPlayWhenReady(false);
        }
        AudioSpeedActivity activity=this.activity;
        Objects.requireNonNull(activity);
        Dialog dialog=new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Touching outside does not close the dialog, so it ends only through the cancel image,
        // the cancel text or the confirm listener.
        dialog.setCanceledOnTouchOutside(false);
        MyTextView errorMessage = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.error_message_text);
        MyEditText myEditText = (MyEditText) dialog.findViewById(R.id.filename_edittext);
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new AudioSpeedDismissClickListener(activity, dialog));
        // prefillTimestampedName receives the song title, the edit text, the dialog and the
        // ok_text id. The view it returns gets the confirm listener, which shares the same edit
        // text and error view.
        AppHelpers.prefillTimestampedName(activity.selectedSong.title, myEditText, dialog, R.id.ok_text).setOnClickListener(new SpeedAudioConfirmListener(activity, myEditText, errorMessage, dialog));
        dialog.findViewById(R.id.cancel_text).setOnClickListener(new AudioSpeedDialogDismissListener(activity, dialog));
        dialog.show();
    }
}
