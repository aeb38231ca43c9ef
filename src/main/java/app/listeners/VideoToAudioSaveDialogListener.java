/*
 * Opens the file-name dialog for turning the chosen video into audio, once an output format has
 * been picked. It pauses playback and pre-fills a timestamped name built from the video's title.
 * It then wires the OK text to VideoToAudioConvertListener with the chosen format position, and
 * the cancel text and cancel image to dismiss listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class VideoToAudioSaveDialogListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioSaveDialogListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until the format adapter exists, the click does nothing.
        if (activity.formatAdapter != null) {
            int selectedPosition = activity.formatAdapter.selectedPosition;
            // A position of -1 means no format has been chosen, so a toast asks for one and no
            // dialog opens.
            if (selectedPosition == -1) {
                AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.select_formate_error));
                return;
            }
            if (activity.player != null) {
                // Playback is paused so the video does not keep playing behind the dialog.
                activity.player.setPlayWhenReady(false);
            }
            Dialog fileNameDialog = new Dialog(activity, R.style.NewDialog);
            fileNameDialog.setContentView(R.layout.enter_file_name_dialog);
            // Taps outside the dialog don't close it.
            fileNameDialog.setCanceledOnTouchOutside(false);
            MyTextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(fileNameDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.id.ok_text);
            MyTextView cancelText = fileNameDialog.findViewById(R.id.cancel_text);
            MyTextView errorMessageText = fileNameDialog.findViewById(R.id.error_message_text);
            MyEditText filenameEdit = fileNameDialog.findViewById(R.id.filename_edittext);
            fileNameDialog.findViewById(R.id.cancel_image).setOnClickListener(new VideoToAudioDismissListener(activity, fileNameDialog));
            filenameEdit.setText(AppApplication.createTimestampedName(activity.selectedVideo.title));
            // selectedPosition is copied now as an int, so changing the format selection later
            // does not change what this dialog converts to.
            okText.setOnClickListener(new VideoToAudioConvertListener(activity, filenameEdit, errorMessageText, fileNameDialog, selectedPosition));
            cancelText.setOnClickListener(new DismissDialogClickListener(activity, fileNameDialog));
            fileNameDialog.show();
        }
    }
}
