/*
 * Requires both slide-show seek bars to be nonzero and then opens the file-name dialog with a
 * generated name. The OK text gets SlideShowStartListener with the name field, warning text,
 * dialog and the activity's image path list. The close icon and cancel text each get a dismiss
 * listener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.SlideShowSettingActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class SlideShowSaveListener implements View.OnClickListener {

    public final SlideShowSettingActivity activity;

    public SlideShowSaveListener(SlideShowSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Either bar at zero is enough to block, and every zero case shares the width_height_error
        // message.
        if (activity.rangeSeekBar.getProgress() == 0
                || activity.rangeSeekBar2.getProgress() == 0) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.width_height_error));
            return;
        }

        // The activity's own list object is passed on, so later changes to imageList are seen by
        // the start listener.
        ArrayList<String> paths = activity.imageList;

        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Outside taps do not close the dialog, so it ends only through its own controls.
        dialog.setCanceledOnTouchOutside(false);

        // The helper is given the window size and the ok_text id and returns that view, cast to
        // MyTextView.
        TextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.id.ok_text);
        TextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
        MyTextView warningView = dialog.findViewById(R.id.error_message_text);
        MyEditText editText = dialog.findViewById(R.id.filename_edittext);

        View cancelImage = dialog.findViewById(R.id.cancel_image);

        cancelImage.setOnClickListener(new SlideShowDismissListener(activity, dialog));

        // Unlike the other save dialogs, the name is built from the app name string and a fixed
        // Slide_Show label instead of a media title.
        editText.setText(AppApplication.createNamedFileName(activity.getResources().getString(R.string.app_name), "Slide_Show"));

        okText.setOnClickListener(new SlideShowStartListener(activity, editText, warningView, dialog, paths));
        cancelText.setOnClickListener(new SlideShowDismissListener2(activity, dialog));

        dialog.show();
    }
}
