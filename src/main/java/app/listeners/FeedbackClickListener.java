/*
 * Click handler whose mode picks the action: mode 0 builds a device report and opens a share
 * chooser for email, and any other mode closes a Dialog. The report is built in the shared static
 * DeviceInfo.report. It starts with model, API level, app version, brand and manufacturer, then
 * adds lines for HUAWEI, samsung and Xiaomi devices. The target's cast sits outside every try
 * block, so a target of the wrong type throws.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.device.DeviceInfo;
import jp.gartenia.android.video_editor_pro.Activity.SettingActivity;
import jp.gartenia.android.video_editor_pro.R;

public final class FeedbackClickListener implements View.OnClickListener
{
    // Modes
    private static final int MODE_REPORT_A_PROBLEM = 0;

    /**
     * Set once at construction; only the value 0 (MODE_REPORT_A_PROBLEM) has its own branch.
     */
    public final int mode;
    /**
     * Typed as Object so one class can serve both branches; the real type must match the mode.
     */
    public final Object target;

    public FeedbackClickListener(final Object target, final int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case MODE_REPORT_A_PROBLEM:
                final Activity activity = (SettingActivity) target;

                final Context context = activity.getApplicationContext();
                try
                {
                    String appver;
                    try
                    {
                        appver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        DeviceInfo.appVersion = appver;
                    }
                    catch (Exception e)
                    {
                        e.getStackTrace();
                    }
                    appver = DeviceInfo.appVersion;
                    // Exactly one of these two assignments runs, so each click rebuilds the report
                    // from scratch rather than appending to the previous one.
                    if (appver != null)
                    {
                        DeviceInfo.report = context.getString(R.string.te477) + Build.MODEL + "\nAPI: " + Build.VERSION.SDK_INT + "\nApp Version: " + DeviceInfo.appVersion + "\nBrand: " + Build.BRAND + "\nManufacturer: " + Build.MANUFACTURER;
                    }
                    // Without a version, the "App Version" line is simply left out.
                    if (DeviceInfo.appVersion == null)
                    {
                        DeviceInfo.report = context.getString(R.string.te477) + Build.MODEL + "\nAPI: " + Build.VERSION.SDK_INT + "\nBrand: " + Build.BRAND + "\nManufacturer: " + Build.MANUFACTURER;
                    }
                    // The EMUI line is added only for HUAWEI at API 29 (Q) or higher; contains()
                    // is case-sensitive, so a brand spelled "Huawei" does not match.
                    if ((Build.BRAND.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        DeviceInfo.report = DeviceInfo.report + "\nEMUI: " + DeviceInfo.getEmuiVersion();
                    }
                    if (Build.BRAND.contains("samsung") || Build.MANUFACTURER.contains("samsung"))
                    {
                        try
                        {
                            // The "OUV:" label is appended before the lookup, so the report always
                            // gets this line, showing 0 when the lookup fails or is skipped.
                            StringBuilder builder = new StringBuilder().append(DeviceInfo.report).append("\nOUV: ");
                            int oneUiVersion = 0;
                            try
                            {
                                // The field is read by reflection only when one of the two Samsung
                                // feature flags is present. For example, a raw value of 90100
                                // gives 100, while a raw value below 90000 leaves 0.
                                if (context != null
                                        && (context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile")
                                        || context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")))
                                {
                                    // Samsung platform level, offset by 90000
                                    int platformVersion = Build.VERSION.class.getDeclaredField("SEM_PLATFORM_INT").getInt(null) - 90000;
                                    if (platformVersion >= 0)
                                    {
                                        oneUiVersion = platformVersion;
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.getStackTrace();
                            }
                            DeviceInfo.report = builder.append(oneUiVersion).toString();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }


                    if (Build.BRAND.contains("Xiaomi") || Build.MANUFACTURER.contains("Xiaomi"))
                    {
                        DeviceInfo.report = DeviceInfo.report + "\nMIUI: " + DeviceInfo.getMiuiVersion();
                    }
                    // The report is sent as an ACTION_SEND with the app name as subject and the
                    // type message/rfc822, so email apps handle it.
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@videoeditor.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                    // Two newlines are added after the report, leaving blank lines below it in the
                    // message body.
                    intent.putExtra(Intent.EXTRA_TEXT, DeviceInfo.report + "\n\n");
                    intent.setType("message/rfc822");
                    activity.startActivity(Intent.createChooser(intent, context.getResources().getText(R.string.te2019)));
                }
                catch (Exception e)
                {
                    e.getStackTrace();
                }

                break;

            // Any mode other than 0 treats the target as a Dialog and only closes it.
            default:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
        }
    }
}
