/*
 * Confirm handler for the cut-video naming dialog. It checks that a file name was entered, then
 * closes the dialog and opens ShowVideoProgressActivity. The new screen receives the name, the
 * start and end positions and the source path, all read from CutVideoActivity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.CutVideoActivity;
import jp.gartenia.android.video_editor_pro.Activity.ShowVideoProgressActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class CutVideoConfirmListener implements View.OnClickListener {
    public final CutVideoActivity activity;
    public final MyEditText nameInput;
    public final MyTextView errorLabel;
    public final Dialog dialog;
    public CutVideoConfirmListener(CutVideoActivity ac, MyEditText nx, MyTextView ex, Dialog dlt)
    {
        this.activity = ac;
        this.nameInput = nx;
        this.errorLabel = ex;
        this.dialog = dlt;
    }

    @Override
    public void onClick(View v) {

        String file_name = nameInput.getText().toString();
        // An empty name keeps the dialog open and shows the error label; clearTextOnEdit receives
        // both the input and the label.
        if (file_name.isEmpty()) {
            errorLabel.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(nameInput, errorLabel);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(activity, ShowVideoProgressActivity.class);
            // The "from_where" value tells the progress screen which operation to run. The start
            // and end values are the ones the activity holds at the moment of the click.
            intent.putExtra("from_where", "cut_video");
            intent.putExtra("file_name",file_name);
            intent.putExtra("min_value", activity.startPosition);
            intent.putExtra("max_value", activity.endPosition);
            intent.putExtra("input_file_path",activity.videoInfo.path);
            activity.startActivity(intent);
        }

    }
}
