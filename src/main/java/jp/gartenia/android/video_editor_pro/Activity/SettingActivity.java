/*
 * Settings screen that binds five rows and a back arrow to listener objects, each built with this
 * activity and a small integer code; the listener classes decide what each row does.
 * RateDialogFragment builds a full-screen rating dialog whose three buttons reuse three of those
 * listener classes. Those buttons get the dialog or the fragment instead of the activity, along
 * with different codes.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import jp.gartenia.android.video_editor_pro.R;

import app.listeners.ActionClickListener;
import app.listeners.BoomerangActionClickListener;
import listeners.ShareOrDismissClickListener;
import app.listeners.SettingClickListener;
import app.listeners.FeedbackClickListener;
import app.listeners.ActivityBackOrStartListener;

public class SettingActivity extends AppCompatActivity {
    public static final int defaultCode = 0;

    public ImageView backArrow;

    public LinearLayout feedbackLayout;

    public LinearLayout rateAppLayout;

    public LinearLayout shareAppLayout;

    public LinearLayout moreAppLayout;

    public LinearLayout privacyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.feedbackLayout = (LinearLayout) findViewById(R.id.feedback);
        this.rateAppLayout = (LinearLayout) findViewById(R.id.rate_app);
        this.shareAppLayout = (LinearLayout) findViewById(R.id.share_app);
        this.moreAppLayout = (LinearLayout) findViewById(R.id.more_app);
        this.privacyLayout = (LinearLayout) findViewById(R.id.privacy);
        this.feedbackLayout.setOnClickListener(new FeedbackClickListener(this, 0));
        this.shareAppLayout.setOnClickListener(new ShareOrDismissClickListener(this, 0));
        this.rateAppLayout.setOnClickListener(new SettingClickListener(this, 0));
        this.moreAppLayout.setOnClickListener(new BoomerangActionClickListener(this, 1));
        this.privacyLayout.setOnClickListener(new ActionClickListener(this, 1));
        this.backArrow.setOnClickListener(new ActivityBackOrStartListener(this, 1));
    }

    @SuppressLint({"ValidFragment"})
    public static class RateDialogFragment extends DialogFragment {

        public AppCompatTextView laterButton;

        public AppCompatTextView noThanksButton;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getContext());
            // Feature 1 (FEATURE_NO_TITLE) must be requested before setContentView or the window
            // rejects it; flag 1024 is FLAG_FULLSCREEN, which hides the status bar while the
            // dialog shows.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setFlags(1024, 1024);
            dialog.setContentView(R.layout.layout_rate_dialog);
            // A ColorDrawable of 0 is fully transparent, and a layout of -1 by -1 is MATCH_PARENT
            // in both dimensions, so only the rate layout's own drawing fills the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(-1, -1);
            this.laterButton = (AppCompatTextView) dialog.findViewById(R.id.layoutRateDialogLaterButton);
            this.noThanksButton = (AppCompatTextView) dialog.findViewById(R.id.layoutRateDialogNoThankButton);
            // Later and No Thanks get the dialog, while Rate Us on the following line gets this
            // fragment; all three use code 1.
            this.laterButton.setOnClickListener(new FeedbackClickListener(dialog, 1));
            this.noThanksButton.setOnClickListener(new ShareOrDismissClickListener(dialog, 1));
            ((AppCompatTextView) dialog.findViewById(R.id.layoutRateDialogRateUsButton)).setOnClickListener(new SettingClickListener(this, 1));
            return dialog;
        }
    }
}
