/*
 * Begins saving on the audio conversion screen. It pauses playback and stops with a toast when no
 * output format is selected. Otherwise it opens a file-name dialog whose OK, cancel text and close
 * icon each get their own listener. The selected format position is read once here and handed to
 * the save listener, so later changes to the adapter's selection do not reach an already open
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import jp.gartenia.android.video_editor_pro.Activity.ConvertAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class ConvertAudioClickListener implements  View.OnClickListener {
    public final ConvertAudioActivity activity;

    public ConvertAudioClickListener(ConvertAudioActivity convertAudioActivity) {
        this.activity = convertAudioActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pausePlayer();
        int formatSelectedPosition = this.activity.formatAdapter.selectedPosition;
        // A position of -1 means nothing is selected in the format adapter. The
        // select_formate_error toast is shown and no dialog is built.
        if (formatSelectedPosition == -1) {
            AppApplication.showCustomToast(this.activity, this.activity.getResources().getString(R.string.select_formate_error));
            return;
        }
        this.activity.pausePlayer();
        final ConvertAudioActivity activity = this.activity;
        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView((int) R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // width and is only as tall as its content.
        dialog.getWindow().setLayout(-1, -2);
        TextView textView = (MyTextView) dialog.findViewById(R.id.ok_text);
        TextView textView2 = (MyTextView) dialog.findViewById(R.id.cancel_text);
        MyTextView myTextView = (MyTextView) dialog.findViewById(R.id.error_message_text);
        MyEditText myEditText = (MyEditText) dialog.findViewById(R.id.filename_edittext);
        // The field is prefilled with the current song's name, so the user can accept it without
        // typing.
        myEditText.setText(activity.song.name);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.bitrate_spinner);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.spinner_layout);

        dialog.findViewById(R.id.cancel_image).setOnClickListener(new ConvertAudioDismissListener(activity, dialog));
        textView.setOnClickListener(new ConvertAudioSaveListener(activity, myEditText, myTextView, dialog, formatSelectedPosition));
        textView2.setOnClickListener(new ConvertAudioDismissListener2(activity, dialog));
        dialog.show();
    }
}
