/*
 * Confirms the cut-audio naming dialog: it checks the typed name, shows a shared progress dialog,
 * picks a free file in the cut-audio folder and starts an asynchronous FFmpeg stream copy of the
 * selected range. The chosen name and absolute path are written to the activity as outputName and
 * pendingName before the command is built, because the command's output argument is read back from
 * pendingName.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import callback.CutAudioConfigCallback;
import com.arthenica.mobileffmpeg.Config;

import java.io.File;

import com.arthenica.mobileffmpeg.FFmpeg;
import jp.gartenia.android.video_editor_pro.Activity.CutAudioActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import ui.ProgressDialogHolder;
import util.FileNameUtils;

public class CutAudioConfirmClickListener implements View.OnClickListener {
    public final CutAudioActivity activity;
    public final MyEditText nameInput;
    public final MyTextView errorLabel;
    public final Dialog dialog;

    public CutAudioConfirmClickListener(CutAudioActivity activity,
      MyEditText nameInput,
      MyTextView errorLabel,
      Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.errorLabel = errorLabel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        // An empty name shows the error label and returns, keeping the naming dialog open for
        // another try.
        if (name.isEmpty()) {
            errorLabel.setVisibility(View.VISIBLE);
            AppApplication.clearTextOnEdit(nameInput, errorLabel);
            return;
        }

        dialog.dismiss();
        (ProgressDialogHolder.dialog = new Dialog(activity, R.style.NewDialog)).setContentView(R.layout.show_progress);
        ProgressDialogHolder.dialog.setCanceledOnTouchOutside(false);
        ProgressDialogHolder.dialog.getWindow().setLayout(-1, -2);
        ProgressDialogHolder.dialog.show();

        File dir = new File(AppApplication.cutAudioDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String suffix = FileNameUtils.newBuilder(".").append(activity.songName).toString();
        activity.outputName = name;
        File outputFile = new File(dir, FileNameUtils.concat(name, suffix));
        // Number the name until it no longer clashes with an existing file
        int count = 0;
        // count becomes 1 on the first clash and rises until no file has that name; outputName
        // takes the same number so it matches the file.
        while (outputFile.exists()) {
            count++;
            outputFile = new File(dir, FileNameUtils.joinNumbered(name, count, suffix));
            activity.outputName = util.AppHelpers.numbered(name, count);
        }
        activity.pendingName = outputFile.getAbsolutePath();

        // The seekbar bounds are cut to whole units by integer division by 1000, which FFmpeg's
        // -ss and -t read as seconds: min 5500 and max 20900 give start 5 and duration 20 - 5 =
        // 15.
        long start = (Long) activity.rangeSeekbar.getSelectedMinValue() / 1000L;
        String input = activity.songPath;
        long duration = (Long) activity.rangeSeekbar.getSelectedMaxValue() / 1000L - start;
        String output = activity.pendingName;
        String[] command = {"-ss", "" + start, "-i", input, "-t", "" + duration, "-acodec", "copy", "-preset", "ultrafast", output,
                "-hide_banner"};
        // rangeLength stays in the seekbar's own units: 20900 - 5500 = 15400 for the example
        // above.
        long rangeLength = activity.rangeSeekbar.getSelectedMaxValue().intValue() - activity.rangeSeekbar.getSelectedMinValue().intValue();
        try {
            FFmpeg.executeAsync(command, new CutAudioExecuteCallback(activity, rangeLength));
            // The CutAudioConfigCallback is put in Config.a only after the job has been started.
            Config.a = new CutAudioConfigCallback(activity);
        } catch (Exception e) {
            // A throw from either call goes to ProgressDialogHolder.handleFailure.
            ProgressDialogHolder.handleFailure();
        }
    }
}
