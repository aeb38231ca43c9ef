/*
 * Begins a video split at the current seek position. A position of 0, or one equal to the video
 * duration, ends in an error toast. Any other position pauses the player and opens a dialog with
 * two file-name fields. On OK, both names and their error views go to SplitVideoConfirmListener,
 * while the close icon and the cancel text get separate dismiss listeners. Both error branches
 * only pick a resource and string id, and the single toast at the end uses them.
 */
package app.listeners;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SplitVideoActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class SplitVideoClickListener implements  View.OnClickListener {
    public final SplitVideoActivity activity;

    public SplitVideoClickListener(SplitVideoActivity splitVideoActivity) {
        this.activity = splitVideoActivity;
    }

    @Override
    public void onClick(View view) {
        Resources resources;
        int i;
        // Position 0 picks split_error. Only positions that are neither 0 nor equal to the
        // duration reach the dialog, for example 4000 with a duration of 10000.
        if (this.activity.position == 0) {
            resources = this.activity.getResources();
            i = R.string.split_error;
        } else {
            int i2 = this.activity.position;
            long j = this.activity.videoInfo.duration;
            // The position is widened to long before the comparison, so only an exact match with
            // the duration selects split_error_end.
            if (((long) i2) == j) {
                resources = this.activity.getResources();
                i = R.string.split_error_end;
            } else {
                if (this.activity.player != null) {
                    this.activity.player.setPlayWhenReady(false);
                }
                final SplitVideoActivity activity = this.activity;
                final Dialog dialog = new Dialog(activity, R.style.NewDialog);
                dialog.setContentView((int) R.layout.enter_file_name_dialog);
                dialog.setCanceledOnTouchOutside(false);

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for the dialog window.
                dialog.getWindow().setLayout(-1, -2);
                // 0 is View.VISIBLE, which shows the second file-name row in this layout.
                dialog.findViewById(R.id.file_name_2_linear).setVisibility(0);
                MyTextView myTextView = (MyTextView) dialog.findViewById(R.id.ok_text);
                ((MyTextView) dialog.findViewById(R.id.file_name_text1)).setText(activity.getResources().getString(R.string.enter_file_name1));
                MyTextView myTextView2 = (MyTextView) dialog.findViewById(R.id.cancel_text);
                MyTextView myTextView3 = (MyTextView) dialog.findViewById(R.id.error_message_text);
                MyEditText myEditText = (MyEditText) dialog.findViewById(R.id.filename_edittext);
                MyEditText myEditText2 = (MyEditText) dialog.findViewById(R.id.filename_edittext2);
                MyTextView myTextView4 = (MyTextView) dialog.findViewById(R.id.error_message_text2);
                dialog.findViewById(R.id.cancel_image).setOnClickListener(new SplitVideoDismissListener2(activity, dialog));

                // Both fields are prefilled from videoInfo.title through two AppApplication
                // helpers, so the user can accept them without typing.
                myEditText.setText(AppApplication.createNamedFileName(activity.getResources().getString(R.string.app_name), activity.videoInfo.title));
                myEditText2.setText(AppApplication.createTimestampedName(activity.videoInfo.title));

                myTextView.setOnClickListener(new SplitVideoConfirmListener(activity, myEditText, myEditText2, myTextView3, myTextView4, dialog));
                myTextView2.setOnClickListener(new SplitVideoDismissListener(activity, dialog));
                dialog.show();
                // Returning here skips the shared toast below, which only the two error branches
                // reach.
                return;
            }
        }
        AppApplication.showCustomToast(this.activity, resources.getString(i));
    }
}
