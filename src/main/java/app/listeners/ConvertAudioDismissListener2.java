/*
 * Click handler that dismisses the Dialog given at construction; the ConvertAudioActivity argument
 * only matches the constructor signature.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.ConvertAudioActivity;

public class ConvertAudioDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public ConvertAudioDismissListener2(ConvertAudioActivity ac, Dialog dlt)
    {
        this.dialog = dlt;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
