/*
 * Applies the app language saved in the default shared preferences when an activity is created.
 * onCreate maps the stored "selected_lang" index to a language code and passes it to setLocale.
 * setLocale changes the JVM default locale and this activity's resource configuration.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;

public class BaseLanguageActivity extends AppCompatActivity {

    public SharedPreferences prefs=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appText = AppApplication.text;
        String lang = "en";
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Index 0, which is also the default when nothing is stored, gives "en", and 7 gives "ja".
        // A value outside 0–10 returns early, so the current locale is kept.
        if(prefs.getInt("selected_lang",0) == 0) {
            lang = "en";
        } else if(prefs.getInt("selected_lang",0) == 1) {
            lang = "ar";
        } else if(prefs.getInt("selected_lang",0) == 2) {
            lang = "de";
        } else if(prefs.getInt("selected_lang",0) == 3) {
            lang = "es";
        } else if(prefs.getInt("selected_lang",0) == 4) {
            lang = "fr";
        } else if(prefs.getInt("selected_lang",0) == 5) {
            lang = "in";
        } else if(prefs.getInt("selected_lang",0) == 6) {
            lang = "it";
        } else if(prefs.getInt("selected_lang",0) == 7) {
            lang = "ja";
        } else if(prefs.getInt("selected_lang",0) == 8) {
            lang = "ko";
        } else if(prefs.getInt("selected_lang",0) == 9) {
            lang = "ru";
        } else if(prefs.getInt("selected_lang",0) == 10) {
            lang = "tr";
        } else {
            return;
        }
        setLocale(lang);
    }

    public final void setLocale(String lang) {
        // Both the JVM default and this activity's resources are switched, so later resource
        // lookups return strings in the chosen language.
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
