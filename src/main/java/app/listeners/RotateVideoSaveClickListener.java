/*
 * Starts the save flow for a rotated video. It checks that an output format is chosen in the
 * activity's FormatTypeAdapter, pauses playback and opens a file-name dialog. The dialog's OK text
 * gets RotateVideoConfirmListener with the chosen format position, and both the cancel image and
 * the cancel text get dismiss listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import ui.DialogLayoutHelper;
import adapter.FormatTypeAdapter;
import com.google.android.exoplayer2.ExoPlayer;
import jp.gartenia.android.video_editor_pro.Activity.RotateVideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class RotateVideoSaveClickListener implements View.OnClickListener {
    private final RotateVideoActivity activity;
    
    public RotateVideoSaveClickListener(RotateVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        RotateVideoActivity activity=this.activity;
        FormatTypeAdapter adapter=activity.adapter;
        // Until the format adapter exists, a tap does nothing at all, not even a toast.
        if (adapter!=null) {
            int selectedPosition=adapter.selectedPosition;
            // A selectedPosition of -1 means no format row is chosen, so only the error toast
            // appears.
            if (selectedPosition==-1) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.select_formate_error));
            } else {
                ExoPlayer player=this.activity.exoPlayer;
                // The player may be null; setPlayWhenReady(false) runs only on an existing instance.
                if (player!=null) {
                    player.setPlayWhenReady(false);
                }
                RotateVideoActivity activity2=this.activity;
                Objects.requireNonNull(activity2);
                Dialog dialog=new Dialog(activity2, R.style.NewDialog);
                dialog.setContentView(R.layout.enter_file_name_dialog);
                // Touching outside is ignored, so the dialog ends only through its cancel views or
                // the confirm listener.
                dialog.setCanceledOnTouchOutside(false);
                TextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
                TextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
                MyTextView errorMessage = (MyTextView) dialog.findViewById(R.id.error_message_text);
                MyEditText myEditText = (MyEditText) dialog.findViewById(R.id.filename_edittext);
                dialog.findViewById(R.id.cancel_image).setOnClickListener(new RotateVideoDismissClickListener(activity2, dialog));
                // The name field starts from createTimestampedName applied to the video title, and
                // the user can edit it before confirming.
                myEditText.setText(AppApplication.createTimestampedName(activity2.video.title));
                // The format index is read at this click, so changing the selection while the
                // dialog is open does not reach the confirm listener.
                okText.setOnClickListener(new RotateVideoConfirmListener(activity2, myEditText, errorMessage, dialog, selectedPosition));
                cancelText.setOnClickListener(new RotateDialogDismissListener(activity2, dialog));
                dialog.show();
            }
        }
    }
}
