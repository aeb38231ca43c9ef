/*
 * Shows a fixed changelog screen. onCreate sets up the toolbar, fills the version labels with
 * literal strings and builds two body texts from string resources. It also hooks the back,
 * suggestion and report taps to listener objects that receive this activity. The toolbar menu can
 * open NewCollectionActivity, share the app, or open its store listing through AppApplication
 * helpers.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import app.listeners.ChangeLogBackClickListener;
import app.listeners.ReportMailListener;
import app.listeners.SuggestionMailListener;

public class ChangeLogActivity extends AppCompatActivity {

    public MyTextView reportText;
    public MyTextView suggestText;
    public MyTextView versionNameText;
    public MyTextView versionName1Text;
    public MyTextView versionName2Text;
    public MyTextView text1View;
    public MyTextView text2View;

    public ImageView backArrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_log);

        reportText = findViewById(R.id.report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        suggestText = findViewById(R.id.suggest);
        versionNameText = findViewById(R.id.version_name);
        MyTextView appNameText = findViewById(R.id.app_name_changelog);
        backArrow = findViewById(R.id.back_arrow);
        versionName1Text = findViewById(R.id.version_name1);
        versionName2Text = findViewById(R.id.version_name2);
        text1View = findViewById(R.id.text1);
        text2View = findViewById(R.id.text2);

        // These labels are literals, not read from package info, so they must be edited by hand
        // for each release.
        versionNameText.setText("1.0.5");
        versionName1Text.setText("V 1.0.13");
        versionName2Text.setText("V 1.0.12");
        // Joins the resources with a blank line between each part. The second block repeats text_1
        // and text_2 after the three version-8 strings.
        text1View.setText(getResources().getString(R.string.text_1) + "\n\n" + getResources().getString(R.string.text_2));
        text2View.setText(getResources().getString(R.string.text_1_version_8) + "\n\n" + getResources().getString(R.string.text_2_version_8) + "\n\n" + getResources().getString(R.string.text_3_version_8) + "\n\n" + getResources().getString(R.string.text_1) + "\n\n" + getResources().getString(R.string.text_2));

        backArrow.setOnClickListener(new ChangeLogBackClickListener(this));
        suggestText.setOnClickListener(new SuggestionMailListener(this));
        reportText.setOnClickListener(new ReportMailListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Handles the home/up tap without navigating; backArrow handles going back.
                return true;

            case R.id.action_savefile:
                startActivity(new Intent(this, NewCollectionActivity.class));
                return true;
            case R.id.action_share:
                AppApplication.shareApp(this);
                return true;
            case R.id.action_rate:
                AppApplication.openPlayStoreListing(this);
                return true;

        }

        // Ids not matched here go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The lifecycle overrides here only call the superclass and hold no state.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
