/*
 * Application subclass that, at startup, prepares the folder tree where the editor's tools write
 * their output, opens the app's preference store and applies the saved interface language. The
 * folder paths are static strings computed when the class loads, and onCreate creates the missing
 * folders one by one. It keeps itself in a static field, which the static helpers for preferences
 * and the app context rely on. It also offers small static helpers for toasts, a permission
 * dialog, timestamped output names, store links, sharing and clearing an error label while typing.
 */
package jp.gartenia.android.video_editor_pro.Application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import util.FileNameUtils;

public class AppApplication extends Application {

    /**
     * All paths hang off the public Downloads directory plus a separator and a fixed app folder;
     * being static final, they are fixed when the class loads.
     */
    public static final String audioDir = FileNameUtils.concat(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            + File.separator, "Video Editor Pro/MyCreation/Audio");

    public static final String videoDir = FileNameUtils.concat(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            + File.separator, "Video Editor Pro/MyCreation/Video");

    /**
     * Private, and never passed to ensureDirectory itself; it comes into being because mkdirs on
     * its subfolders creates missing parents.
     */
    private static final String imageDir = FileNameUtils.concat(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            + File.separator, "Video Editor Pro/MyCreation/Image");

    public static final String joinAudioDir = FileNameUtils.concat(audioDir, "/Join Audio");

    public static final String cutAudioDir = FileNameUtils.concat(audioDir, "/Cut Audio");

    public static final String convertAudioDir = FileNameUtils.concat(audioDir, "/Convert Audio");

    public static final String omitAudioDir = FileNameUtils.concat(audioDir, "/Omit Audio");

    public static final String splitAudioDir = FileNameUtils.concat(audioDir, "/Split Audio");

    public static final String bitrateAudioDir = FileNameUtils.concat(audioDir, "/Bitrate Audio");

    public static final String speedAudioDir = FileNameUtils.concat(audioDir, "/Speed Audio");

    public static final String reverseAudioDir = FileNameUtils.concat(audioDir, "/Reverse Audio");

    public static final String mixAudioDir = FileNameUtils.concat(audioDir, "/Mix Audio");

    public static final String textToSpeechDir = FileNameUtils.concat(audioDir, "/Text to Speech");

    public static final String joinVideoDir = FileNameUtils.concat(videoDir, "/Join Video");

    public static final String cutVideoDir = FileNameUtils.concat(videoDir, "/Cut Video");

    public static final String convertVideoDir = FileNameUtils.concat(videoDir, "/Convert Video");

    public static final String omitVideoDir = FileNameUtils.concat(videoDir, "/Omit Video");

    public static final String splitVideoDir = FileNameUtils.concat(videoDir, "/Split Video");

    public static final String speedVideoDir = FileNameUtils.concat(videoDir, "/Speed Video");

    public static final String videoToAudioDir = FileNameUtils.concat(videoDir, "/Video To Audio");

    public static final String muteVideoDir = FileNameUtils.concat(videoDir, "/Mute Video");

    public static final String extractFrameDir = FileNameUtils.concat(videoDir, "/Extract Frame");

    public static final String resizeVideoDir = FileNameUtils.concat(videoDir, "/Resize Video");

    public static final String createdGifDir = FileNameUtils.concat(videoDir, "/Created GIF");

    /**
     * Unlike its neighbours, this folder is not in the list in onCreate, so it is not created at
     * startup.
     */
    public static final String joinVideoTempDir = FileNameUtils.concat(videoDir, "/Join Video/Temp");

    public static final String reverseVideoDir = FileNameUtils.concat(videoDir, "/Reverse Video");

    /**
     * The three reverse-video work folders sit inside the Reverse Video folder and are created
     * after it in onCreate.
     */
    public static final String reverseVideoSplitDir = FileNameUtils.concat(videoDir, "/Reverse Video/VideoSplit");

    public static final String reverseVideoPartsReverseDir = FileNameUtils.concat(videoDir, "/Reverse Video/VideoPartsReverse");

    public static final String reverseVideoPartsJoinDir = FileNameUtils.concat(videoDir, "/Reverse Video/VideoPartsJoin");

    public static final String slideShowDir = FileNameUtils.concat(videoDir, "/SlideShow");

    public static final String slideShowResizeImageDir = FileNameUtils.concat(videoDir, "/SlideShow/Resize Image");

    public static final String boomerangDir = FileNameUtils.concat(videoDir, "/Boomerang");

    public static final String boomerangCapturedDir = FileNameUtils.concat(videoDir, "/Boomerang/Boomrang Captured Video");

    public static final String stitchImageDir = FileNameUtils.concat(imageDir, "/Stitch Image");

    public static final String stitchImageTempDir = FileNameUtils.concat(imageDir, "/Stitch Image/Temp Stitch Image");

    public static final String videoThumbnailDir = FileNameUtils.concat(videoDir, "/Video Thumbnail");

    public static final String combineVideoDir = FileNameUtils.concat(videoDir, "/Combine Video");

    public static final String rotateVideoDir = FileNameUtils.concat(videoDir, "/Rotate Video");

    public static final String mirrorVideoDir = FileNameUtils.concat(videoDir, "/Mirror Effect Video");

    public static final String videoEffectDir = FileNameUtils.concat(videoDir, "/Video Effect");

    public static final String videoEffectThumbnailDir = FileNameUtils.concat(videoDir, "/Video Effect/Temp ThumbNail");

    public static final String blackAndWhiteVideoDir = FileNameUtils.concat(videoDir, "/Black And White Video");

    public static final String videoVolumeDir = FileNameUtils.concat(videoDir, "/Video Volume");

    public static final String imageEffectDir = FileNameUtils.concat(imageDir, "/Image Effect");

    public static final String imageEffectTempDir = FileNameUtils.concat(imageDir, "/Image Effect/Temp Image");

    public static final String panoramaDir = FileNameUtils.concat(imageDir, "/Panorama");

    public static final String addMusicDir = FileNameUtils.concat(videoDir, "/Add Music");

    public static final String cropVideoDir = FileNameUtils.concat(videoDir, "/Crop Video");

    public static final String cropVideoTempDir = FileNameUtils.concat(videoDir, "/Crop Video/Temp Crop Image");

    public static final String replaceVideoDir = FileNameUtils.concat(videoDir, "/Replace Video");

    public static final String colorEffectDir = FileNameUtils.concat(videoDir, "/Color Effect");

    public static final String colorEffectTempDir = FileNameUtils.concat(videoDir, "/Color Effect/Temp");

    public static final String watermarkTempDir = FileNameUtils.concat(videoDir, "/Video Watermark/Temp");
    public static final String watermarkDir = FileNameUtils.concat(videoDir, "/Video Watermark");

    /**
     * Assigned at the start of onCreate; getAppContext and incrementAdClickCount dereference it,
     * so they need the application to have been created.
     */
    public static AppApplication instance;
    /** Read (unused) by BaseLanguageActivity. */
    public static String text;
    /**
     * App_Pref, opened in private mode in onCreate; editor is its single shared editor, used by
     * incrementAdClickCount.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first; the language lookup below reads preferences through it.
        instance = this;
        // Parent roots come before their subfolders here, though mkdirs would create missing
        // parents anyway; folders that already exist are left untouched.
        ensureDirectory(audioDir);
        ensureDirectory(videoDir);
        ensureDirectory(joinAudioDir);
        ensureDirectory(cutAudioDir);
        ensureDirectory(convertAudioDir);
        ensureDirectory(omitAudioDir);
        ensureDirectory(splitAudioDir);
        ensureDirectory(bitrateAudioDir);
        ensureDirectory(speedAudioDir);
        ensureDirectory(reverseAudioDir);
        ensureDirectory(joinVideoDir);
        ensureDirectory(cutVideoDir);
        ensureDirectory(convertVideoDir);
        ensureDirectory(omitVideoDir);
        ensureDirectory(splitVideoDir);
        ensureDirectory(speedVideoDir);
        ensureDirectory(videoToAudioDir);
        ensureDirectory(muteVideoDir);
        ensureDirectory(extractFrameDir);
        ensureDirectory(resizeVideoDir);
        ensureDirectory(createdGifDir);
        ensureDirectory(reverseVideoDir);
        ensureDirectory(slideShowDir);
        ensureDirectory(slideShowResizeImageDir);
        ensureDirectory(boomerangDir);
        ensureDirectory(boomerangCapturedDir);
        ensureDirectory(stitchImageDir);
        ensureDirectory(stitchImageTempDir);
        ensureDirectory(videoThumbnailDir);
        ensureDirectory(combineVideoDir);
        ensureDirectory(rotateVideoDir);
        ensureDirectory(mirrorVideoDir);
        ensureDirectory(videoEffectDir);
        ensureDirectory(videoEffectThumbnailDir);
        ensureDirectory(blackAndWhiteVideoDir);
        ensureDirectory(videoVolumeDir);
        ensureDirectory(reverseVideoSplitDir);
        ensureDirectory(reverseVideoPartsReverseDir);
        ensureDirectory(reverseVideoPartsJoinDir);
        ensureDirectory(imageEffectDir);
        ensureDirectory(imageEffectTempDir);
        ensureDirectory(panoramaDir);
        ensureDirectory(addMusicDir);
        ensureDirectory(cropVideoDir);
        ensureDirectory(replaceVideoDir);
        ensureDirectory(cropVideoTempDir);
        ensureDirectory(mixAudioDir);
        ensureDirectory(colorEffectDir);
        ensureDirectory(colorEffectTempDir);
        ensureDirectory(textToSpeechDir);
        ensureDirectory(watermarkTempDir);
        ensureDirectory(watermarkDir);

        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = getApplicationContext().getSharedPreferences("App_Pref", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // The language index is read from the default preference file, not from App_Pref.
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(instance);

        // Set app language
        if (prefs1.getInt("selected_lang", 0) == 0) {
            setAppLocale("en");
        } else if (prefs1.getInt("selected_lang", 0) == 1) {
            setAppLocale("ar");
        } else if (prefs1.getInt("selected_lang", 0) == 2) {
            setAppLocale("de");
        } else if (prefs1.getInt("selected_lang", 0) == 3) {
            setAppLocale("es");
        } else if (prefs1.getInt("selected_lang", 0) == 4) {
            setAppLocale("fr");
        } else if (prefs1.getInt("selected_lang", 0) == 5) {
            setAppLocale("in");
        } else if (prefs1.getInt("selected_lang", 0) == 6) {
            setAppLocale("it");
        } else if (prefs1.getInt("selected_lang", 0) == 7) {
            setAppLocale("ja");
        } else if (prefs1.getInt("selected_lang", 0) == 8) {
            setAppLocale("ko");
        } else if (prefs1.getInt("selected_lang", 0) == 9) {
            setAppLocale("ru");
        } else if (prefs1.getInt("selected_lang", 0) == 10) {
            setAppLocale("tr");
        }
    }

    /**
     * Adds one to the click_event_ad counter in App_Pref, so a stored 4 becomes 5, and writes it
     * synchronously with commit. It reopens the preference file when the static field is empty but
     * writes through the shared editor; any exception, such as one from a missing instance or
     * editor, is caught and logged with a fixed message, leaving the count unchanged.
     */
    public static void incrementAdClickCount() {
        try {
            if (preferences == null) {
                preferences = instance.getSharedPreferences("App_Pref", Context.MODE_PRIVATE);
            }

            editor.putInt("click_event_ad", preferences.getInt("click_event_ad", 0) + 1);
            editor.commit();
        } catch (Exception e) {
            Log.e("error", "error");
        }
    }

    /**
     * Inflates the custom toast layout with no parent, puts the text into its text view and shows
     * it briefly at the bottom, raised 230 pixels.
     */
    public static void showCustomToast(Activity activity, String text) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView toastText = layout.findViewById(R.id.text);
        toastText.setText(text);
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.BOTTOM, 0, 230);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * The title argument is shown in the message_text view. The cancel icon is hidden and outside
     * touches do not cancel, so the OK text or the back key closes the dialog; the dismiss
     * listener runs either way.
     */
    public static void showPermissionDialog(final Context context, String title, DialogInterface.OnDismissListener dismissListener) {
        Dialog aboutDialog;
        aboutDialog = new Dialog(context, R.style.NewDialog);
        aboutDialog.setContentView(R.layout.permission_alert);
        aboutDialog.setCanceledOnTouchOutside(false);
        // Full width, with the height fitted to the content.
        aboutDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        aboutDialog.setOnDismissListener(dismissListener);
        aboutDialog.findViewById(R.id.cancel_image).setVisibility(View.GONE);
        MyTextView okText1 = aboutDialog.findViewById(R.id.message_text);
        okText1.setText(title);
        View okText = aboutDialog.findViewById(R.id.ok_text);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutDialog.dismiss();
            }
        });
        aboutDialog.show();
    }

    /**
     * Returns the prefix, a space and the local time in yyyyMMdd_HHmmss form; two calls in the
     * same second give the same name, and formatting follows the default locale set by
     * setAppLocale.
     */
    public static String createTimestampedName(String prefix) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timestamp = sdf.format(new Date());
        return FileNameUtils.newBuilder(prefix).append(" ").append(timestamp).toString();
    }

    /**
     * Fails with a NullPointerException if called before onCreate has set instance.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Joins outputDir, an underscore, the title, a space and the timestamp, with no separator
     * added after outputDir.
     */
    public static String createNamedFileName(String title, String outputDir) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        return FileNameUtils.newBuilder(outputDir).append("_" + title + " ").append(sdf.format(new Date())).toString();
    }

    /**
     * Only forwards to super; the locale chosen in onCreate is not applied again here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Changes both the JVM default locale, which the timestamp helpers above then use, and the
     * locale of this application's resources.
     */
    public final void setAppLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Opens the store listing for this package; if no app can handle that link, it opens the
     * store's main page instead, and an exception from that second call reaches the caller.
     */
    public static void openPlayStoreListing(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + context.getApplicationContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // if playstore is not found then it will open link using web browser
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store?hl=en")));
        }
    }

    /**
     * Starts a plain-text SEND intent carrying the share text and the listing link for this
     * package, directly, without a chooser wrapper.
     */
    public static void shareApp(Context context) {
        Intent intent = FileNameUtils.newIntent("android.intent.action.SEND");
        intent.putExtra(Intent.EXTRA_TEXT,
                context.getResources().getString(R.string.share_text)
                        + "\n https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName());
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * Attaches a watcher that clears errorView after every edit of editText; the other two
     * callbacks are empty because the interface requires them.
     */
    public static void clearTextOnEdit(EditText editText, TextView errorView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorView.setText("");
            }
        });
    }

    /**
     * mkdirs also creates missing parents, and an existing folder is skipped.
     */
    public final void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
