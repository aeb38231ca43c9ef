/*
 * Click handler for a dialog button that closes the dialog. It then starts
 * ShowCreatedAllFrameActivity with the activity's videoPath in the save_path extra.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ExtractFrameActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowCreatedAllFrameActivity;

public class ExtractFrameOpenListener implements  View.OnClickListener {
    public final ExtractFrameActivity activity;
    public final Dialog dialog;

    public ExtractFrameOpenListener(ExtractFrameActivity extractFrameActivity, Dialog dialog) {
        this.activity = extractFrameActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the next screen starts, so it is not left showing when
        // the user comes back.
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, ShowCreatedAllFrameActivity.class);
        intent.putExtra("save_path", this.activity.videoPath);
        this.activity.startActivity(intent);
    }
}
