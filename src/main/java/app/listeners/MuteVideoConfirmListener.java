/*
 * Confirm handler for the mute-video file name dialog. An empty name keeps the dialog open and
 * reveals the label. Any other name closes the dialog and starts the video progress screen with
 * the name, the source video and the selected range.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.MuteVideoAvtivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class MuteVideoConfirmListener implements View.OnClickListener {

    private final MuteVideoAvtivity activity;
    private final MyEditText text;
    private final MyTextView label;
    private final Dialog dialog;

    public MuteVideoConfirmListener(MuteVideoAvtivity activity, MyEditText text, MyTextView label, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String fileName = text.getText().toString();
        // Only an exactly empty string is refused; a name made of spaces passes.
        if (fileName.isEmpty()) {
            label.setVisibility(View.VISIBLE);
            // The method returns before dismiss, so the dialog stays up for another try.
            AppApplication.clearTextOnEdit(text, label);
            return;
        }
        dialog.dismiss();
        // from_where marks this launch as the mute_video job.
        Intent intent = new Intent(activity, ShowVideoProgressActivity.class);
        intent.putExtra("from_where", "mute_video");
        intent.putExtra("file_name", fileName);
        intent.putExtra("input_file_path", activity.video.path);
        intent.putExtra("video_duration", activity.video.duration);
        // The range ends are sent as int through intValue, so the receiver must read them with
        // getIntExtra. A long read would get its default value instead.
        intent.putExtra("min_value", activity.rangeSeekbar.getSelectedMinValue().intValue());
        intent.putExtra("max_value", activity.rangeSeekbar.getSelectedMaxValue().intValue());
        activity.startActivity(intent);
    }
}
