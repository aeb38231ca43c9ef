/*
 * Confirm button of the naming dialog for omitting part of a video. An empty name is rejected;
 * otherwise the dialog closes and ShowVideoProgressActivity opens with the name, the selected
 * range and the video's path, duration and title. The processing happens in the started activity,
 * and this class only packs the extras.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.OmitVideoActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/** Validate name and launch OmitVideo process. */
public class OmitVideoConfirmListener implements View.OnClickListener {
    public final OmitVideoActivity activity;
    public final MyEditText editText;
    public final MyTextView errorView;
    public final Dialog dialog;
    public OmitVideoConfirmListener(OmitVideoActivity activity,
                                    MyEditText editText,
                                    MyTextView errorView,
                                    Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.errorView = errorView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        String vidName = editText.getText().toString();
        // Only an empty string is rejected, so a name made of spaces passes. On rejection the
        // dialog stays open so the user can correct the name.
        if (vidName.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(editText, errorView);
            return;
        }
        dialog.dismiss();
        Intent i = new Intent(activity, ShowVideoProgressActivity.class);
        i.putExtra("from_where", "omit_video");
        i.putExtra("file_name", vidName);
        // The cast requires the seek bar values to be Long; any other Number type throws
        // ClassCastException here.
        i.putExtra("min_value", ((Long) activity.rangeSeekbar.getSelectedMinValue()).longValue());
        i.putExtra("max_value", ((Long) activity.rangeSeekbar.getSelectedMaxValue()).longValue());
        i.putExtra("song_path", activity.video.path);
        i.putExtra("song_duration", activity.video.duration);
        i.putExtra("song_name", activity.video.title);
        activity.startActivity(i);
    }
}
