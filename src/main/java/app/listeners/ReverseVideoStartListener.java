/*
 * Handles the OK tap in the file-name dialog that several video tools share on the reverse-video
 * screen. After checking that a name was typed, it closes the dialog and chooses the next screen
 * from the activity's source string. reverse_video goes to the video progress screen;
 * video_thumbnail, combine_video and mirror_effect go to the new-added progress screen;
 * black_white goes to the effect progress screen. Each target gets the file name and the input
 * video under the extra keys it reads.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.u.securekeys.SecureEnvironment;

import jp.gartenia.android.video_editor_pro.Activity.EffectProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.NewAddedProgressActivity;
import jp.gartenia.android.video_editor_pro.Activity.ReverseVideoActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class ReverseVideoStartListener implements View.OnClickListener {
    public final ReverseVideoActivity activity;
    public final Dialog dialog;
    public final MyEditText text;
    public final MyTextView errorView;

    public ReverseVideoStartListener(ReverseVideoActivity activity, MyEditText text, MyTextView errorView, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        String fileName = text.getText().toString();
        // An empty name leaves the dialog open and reveals the error view so the user can type one
        // and tap again.
        if (fileName.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(text, errorView);
        } else {
            // The dialog is closed before the source is checked. A source that matches none of the
            // five values closes the dialog and launches nothing. The source must be non-null, or
            // equals throws.
            dialog.dismiss();
            if (activity.source.equals("reverse_video")) {
                Intent intent = new Intent(activity, ShowVideoProgressActivity.class);
                intent.putExtra("from_where", "reverse_video");
                intent.putExtra("file_name", fileName);
                intent.putExtra("input_file_path", activity.video.path);
                // This branch sends the duration as total_duration, while combine_video and
                // mirror_effect send video_duration.
                intent.putExtra("total_duration", activity.video.duration);
                activity.startActivity(intent);
                // Each branch returns after starting its screen, so a click launches at most one
                // activity.
                return;
            }
            if (activity.source.equals("video_thumbnail")) {
                // The thumbnail path sends only the name and the input path, with no duration.
                Intent intent = new Intent(activity, NewAddedProgressActivity.class);
                intent.putExtra("from_where", "video_thumbnail");
                intent.putExtra("file_name", fileName);
                intent.putExtra("input_file_path", activity.video.path);
                activity.startActivity(intent);
                return;
            }
            if (activity.source.equals("combine_video")) {
                // The video count comes from the activity's own launch extras under video_type and
                // is forwarded as number_of_video.
                String videoType = activity.extras.getString("video_type");
                Intent intent = new Intent(activity, NewAddedProgressActivity.class);
                intent.putExtra("from_where", "combine_video");
                intent.putExtra("number_of_video", videoType);
                intent.putExtra("file_name", fileName);
                intent.putExtra("input_file_path", activity.video.path);
                intent.putExtra("video_duration", activity.video.duration);
                activity.startActivity(intent);
                return;
            }
            if (activity.source.equals("mirror_effect")) {
                Intent intent = new Intent(activity, NewAddedProgressActivity.class);
                intent.putExtra("from_where", "mirror_effect");
                intent.putExtra("file_name", fileName);
                intent.putExtra("input_file_path", activity.video.path);
                intent.putExtra("video_duration", activity.video.duration);
                activity.startActivity(intent);
                return;
            }
            if (activity.source.equals("black_white")) {
                // This branch names the path video_path rather than input_file_path, the same keys
                // ColorEffectApplyListener sends to EffectProgressActivity.
                Intent intent = new Intent(activity, EffectProgressActivity.class);
                intent.putExtra("from_where", "video_effect");
                // The effect name is looked up from SecureEnvironment by key.
                String effectName = SecureEnvironment.getString("t_black");
                intent.putExtra("effect_name", effectName);
                intent.putExtra("video_path", activity.video.path);
                intent.putExtra("video_duration", activity.video.duration);
                intent.putExtra("file_name", fileName);
                activity.startActivity(intent);
            }
        }
    }
}
