/*
 * Confirm button of the video-to-audio name dialog. An empty name shows the error text, hooks its
 * clearing to further edits and leaves the dialog open. Otherwise the dialog closes and
 * ShowVideoProgressActivity starts with the name, the selected range, the input path, the chosen
 * format and the range length as extras.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.VideoToAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class VideoToAudioConvertListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;
    public final MyEditText nameText;
    public final MyTextView errorText;
    public final Dialog dialog;
    /**
     * index selects the entry of activity.supportedFormats sent as convert_extension_type; it is
     * fixed when the listener is built.
     */
    public final int index;

    public VideoToAudioConvertListener(VideoToAudioActivity activity, MyEditText nameText, MyTextView errorText, Dialog dialog, int index) {
        this.activity = activity;
        this.nameText = nameText;
        this.errorText = errorText;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        String outputName = nameText.getText().toString();
        if (outputName.isEmpty()) {
            errorText.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(nameText, errorText);
            return;
        }

        dialog.dismiss();

        Intent intent = new Intent(activity, ShowVideoProgressActivity.class);
        intent.putExtra("from_where", "video_to_audio");
        intent.putExtra("file_name", outputName);
        intent.putExtra("min_value", activity.rangeSeekbar.getSelectedMinValue().intValue());
        intent.putExtra("max_value", activity.rangeSeekbar.getSelectedMaxValue().intValue());
        intent.putExtra("input_file_path", activity.selectedVideo.path);
        intent.putExtra("convert_extension_type", activity.supportedFormats[index]);
        // video_duration is the range length after truncating both ends to int: min 2000 and max
        // 9000 give 7000.
        intent.putExtra("video_duration", (activity.rangeSeekbar.getSelectedMaxValue().intValue() - activity.rangeSeekbar.getSelectedMinValue().intValue()));
        activity.startActivity(intent);
    }
}
