/*
 * Home screen that sends each tile to a feature activity, records first-seen timestamps, and
 * decides on each resume whether to show the rating dialog. The "app" preferences hold rate_time,
 * install_time, is_rated_2 and counter. rate_time gates the prompt by the trial_period resource,
 * the static rateDelayCounter skips one eligible resume per process, and counter allows the dialog
 * only when its stored value is a multiple of six. RateDialogFragment is a full-screen transparent
 * dialog whose three buttons are wired to listeners given the dialog or the fragment.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import jp.gartenia.android.video_editor_pro.R;

import app.listeners.ActionClickListener;
import app.listeners.BoomerangActionClickListener;
import app.listeners.SettingClickListener;

public class StartActivity extends AppCompatActivity {
    public LinearLayout audioEditLayout;
    public LinearLayout imageEditLayout;
    public ImageView settingsImage;
    public LinearLayout saveLayout;
    public LinearLayout videoEditLayout;
    public LinearLayout proLayout;
    public SharedPreferences preferences = null;
    /**
     * Static, so it survives new instances of this activity but starts again at 0 with each
     * process.
     */
    public static int rateDelayCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start4);

        // Mode 0 is MODE_PRIVATE. onResume reopens the same "app" file through the application
        // context, so all four keys live in one file.
        this.preferences = getSharedPreferences("app", 0);
        SharedPreferences.Editor editor = this.preferences.edit();
        // Written only when absent, so both keep the first launch's time; a single apply stores
        // whichever were added.
        if (!this.preferences.contains("rate_time")) {
            editor.putLong("rate_time", System.currentTimeMillis());
        }
        if (!this.preferences.contains("install_time")) {
            editor.putLong("install_time", System.currentTimeMillis());
        }
        editor.apply();
        this.audioEditLayout =  findViewById(R.id.ivAudioEdit);
        this.videoEditLayout =  findViewById(R.id.ivVideoEdit);
        this.imageEditLayout =  findViewById(R.id.ivImageEdit);
        this.settingsImage =  findViewById(R.id.imageViewSettings);
        this.saveLayout =  findViewById(R.id.ivSave);
        RelativeLayout addLayout =  findViewById(R.id.addlayout);
        proLayout = findViewById(R.id.pro);
        RelativeLayout proButtonLayout = findViewById(R.id.pro_button);
        // The pro section is always hidden on this screen.
        proLayout.setVisibility(View.GONE);
        this.settingsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity.this.startActivity(new Intent(StartActivity.this, SettingActivity.class));
            }
        });

        this.saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, CollectionActivity.class);
                intent.putExtra("show_type", "more");
                StartActivity.this.startActivity(intent);
            }
        });
        this.imageEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity.this.startActivity(new Intent(StartActivity.this, ImageActivity.class));
            }
        });
        this.videoEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity.this.startActivity(new Intent(StartActivity.this, VideoActivity.class));
            }
        });
        this.audioEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity.this.startActivity(new Intent(StartActivity.this, AudioActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        long temp = preferences.getLong("rate_time", 0);
        int trial = Integer.parseInt(getString(R.string.trial_period));
        // Returns while less than trial_period milliseconds have passed since rate_time. Example:
        // with a trial_period of 60000, a rate_time set 30 s ago satisfies temp >= now - 60000, so
        // nothing else runs and counter is not incremented.
        if (temp >= System.currentTimeMillis() - trial) {
            return;
        }
        // The first resume past the trial window in each process only raises this to 1 and
        // returns; later resumes fall through.
        if (rateDelayCounter < 1) {
            rateDelayCounter++;
            return;
        }

        SharedPreferences priv_pref = getApplicationContext().getSharedPreferences("app", MODE_PRIVATE);
        boolean is_rated = priv_pref.getBoolean("is_rated_2", false);
        if (!is_rated) {
            // Counter defaults to 1 when missing. With the increment below, reads of 1 through 5
            // pass without a dialog; the dialog appears when 6 is read, and again at 12, 18 and so
            // on.
            int count = priv_pref.getInt("counter", 1);
            if ((count % 6) == 0) {
                // Resetting both the delay counter and rate_time restarts the wait. The trial
                // window and one skipped resume must pass again before the next check.
                rateDelayCounter = 0;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("rate_time", System.currentTimeMillis());
                editor.apply();
                // show can throw once the activity's state has been saved. Catching it here lets
                // the counter update below still run.
                try {
                    new RateDialogFragment().show(getSupportFragmentManager(), "dialog");
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        }

        priv_pref = getApplicationContext().getSharedPreferences("app", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = priv_pref.edit();
        // Runs even when is_rated_2 is true, so counter climbs on every resume that gets past both
        // gates.
        editor2.putInt("counter", priv_pref.getInt("counter", 1) + 1);
        editor2.apply();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("ValidFragment")
    public static class RateDialogFragment extends DialogFragment {
        public final static int DEFAULT_VALUE;
        public AppCompatTextView laterButton;
        public AppCompatTextView noThankButton;

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getContext());
            // Feature 1 is FEATURE_NO_TITLE and must be requested before setContentView.
            dialog.getWindow().requestFeature(1);
            // setFlags changes only bits in the mask, so FLAG_FULLSCREEN (1024) is both flag and mask.
            dialog.getWindow().setFlags(1024, 1024);
            dialog.setContentView(R.layout.layout_rate_dialog);
            // Color 0 is fully transparent, so only the layout's own views are visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // -1 is MATCH_PARENT for both width and height, so together with the fullscreen flag
            // the dialog covers the whole screen.
            dialog.getWindow().setLayout(-1, -1);
            this.laterButton = dialog.findViewById(R.id.layoutRateDialogLaterButton);
            this.noThankButton = dialog.findViewById(R.id.layoutRateDialogNoThankButton);
            // The later and no-thanks listeners receive the Dialog itself, while the rate-us
            // listener receives this fragment.
            this.laterButton.setOnClickListener(new SettingClickListener(dialog, 2));
            this.noThankButton.setOnClickListener(new BoomerangActionClickListener(dialog,3));
            dialog.findViewById(R.id.layoutRateDialogRateUsButton).setOnClickListener(new ActionClickListener(this,3));
            return dialog;
        }

    }
}
