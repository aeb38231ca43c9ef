/*
 * Settings click handler whose mode chooses the action. Mode 0 shows the rating dialog fragment
 * from a SettingActivity. Mode 1 marks the app as rated and opens its Google Play page from a
 * RateDialogFragment. Any other mode closes a Dialog. The target must have the type its mode casts
 * to.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import jp.gartenia.android.video_editor_pro.Activity.SettingActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

public final class SettingClickListener implements View.OnClickListener
{
    // Modes
    private static final int MODE_OPEN_RATE_DIALOG = 0;
    private static final int MODE_RATE_APP = 1;

    public final int mode;
    public final Object target;

    public SettingClickListener(final Object target, final int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case MODE_OPEN_RATE_DIALOG:
            {
                SettingActivity activity = (SettingActivity) target;
                // Any exception while showing the fragment is caught and ignored, so the click
                // then does nothing.
                try
                {
                    new SettingActivity.RateDialogFragment().show(activity.getSupportFragmentManager(), "dialog");
                }
                catch (Exception e)
                {
                    e.getStackTrace();
                }
                break;
            }

            case MODE_RATE_APP:
            {
                SettingActivity.RateDialogFragment fragment = (SettingActivity.RateDialogFragment) target;
                // The is_rated_2 flag is written to the "app" preferences with apply(), which
                // saves asynchronously, before the store page is opened.
                SharedPreferences.Editor editor = AppApplication.instance.getSharedPreferences("app", 0).edit();
                editor.putBoolean("is_rated_2", true);
                editor.apply();
                // The details id is the installed package name, so the link always points to the
                // running app.
                fragment.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + AppApplication.instance.getPackageName())));
                break;
            }

            default:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
        }
    }
}
