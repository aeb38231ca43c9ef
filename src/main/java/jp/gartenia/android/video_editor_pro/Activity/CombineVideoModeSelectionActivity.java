/*
 * Lets the user pick a layout for combining videos by tapping one of several panels. onCreate
 * inflates the layout, looks up twelve LinearLayout panels and the back arrow, and gives each its
 * own listener class built with this activity, so what every choice does is decided in those
 * listeners rather than here. The options menu opens NewCollectionActivity for the save item and
 * hands share and rate to AppApplication helpers.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;

import app.listeners.CombineModeBackListener;
import app.listeners.CombineModeFourFourListener;
import app.listeners.CombineModePreviewListener;
import app.listeners.CombineVideoFourGridClickListener;
import app.listeners.CombineVideoModeClickListener;
import app.listeners.CombineVideoModeListener;
import app.listeners.CombinePreviewStartListener;
import app.listeners.CombineVideoPreviewListener;
import app.listeners.CombineVideoStartListener2;
import app.listeners.CombineVideoTwoLeftOneRightClickListener;
import app.listeners.CombineVideoTwoVerticalClickListener;
import app.listeners.FifthModeClickListener;
import app.listeners.ThreePanelSubModeClickListener;

public class CombineVideoModeSelectionActivity extends AppCompatActivity {
    /**
     * Public view references, assigned once in onCreate from the inflated layout.
     */
    public ImageView backArrow;
    public LinearLayout fifthLinear;
    public LinearLayout fourLinear;
    public LinearLayout fourLinear1;
    public LinearLayout fourLinear2;
    public LinearLayout fourLinear3;
    public LinearLayout fourLinear4;
    public LinearLayout fourLinear5;
    public LinearLayout horizontalLinear;
    public LinearLayout sixthLinear;
    public LinearLayout threeLinear;
    public LinearLayout threeLinear1;
    public LinearLayout verticalLinear;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every id looked up below must exist in this layout; a missing one leaves its field null,
        // and the setOnClickListener call on it then throws a NullPointerException.
        setContentView(R.layout.activity_combine_video_mode_selection);
        this.verticalLinear = (LinearLayout) findViewById(R.id.vertical_linear);
        this.horizontalLinear = (LinearLayout) findViewById(R.id.horizontal_linear);
        this.fourLinear = (LinearLayout) findViewById(R.id.four_linear);
        this.threeLinear = (LinearLayout) findViewById(R.id.three_linear);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.threeLinear1 = (LinearLayout) findViewById(R.id.three_linear_1);
        this.fifthLinear = (LinearLayout) findViewById(R.id.fifth_linear);
        this.sixthLinear = (LinearLayout) findViewById(R.id.sixth_linear);
        this.fourLinear1 = (LinearLayout) findViewById(R.id.four_linear1);
        this.fourLinear2 = (LinearLayout) findViewById(R.id.four_linear2);
        this.fourLinear3 = (LinearLayout) findViewById(R.id.four_linear3);
        this.fourLinear4 = (LinearLayout) findViewById(R.id.four_linear4);
        this.fourLinear5 = (LinearLayout) findViewById(R.id.four_linear5);
        // Each of the 13 views gets a distinct listener class, so changing what a panel does means
        // editing its listener, not this activity.
        this.fourLinear1.setOnClickListener(new CombineVideoFourGridClickListener(this));
        this.fourLinear2.setOnClickListener(new CombineVideoModeListener(this));
        this.fourLinear3.setOnClickListener(new CombineModePreviewListener(this));
        this.fourLinear4.setOnClickListener(new CombineModeFourFourListener(this));
        this.fourLinear5.setOnClickListener(new CombineVideoPreviewListener(this));
        this.threeLinear1.setOnClickListener(new ThreePanelSubModeClickListener(this));
        this.fifthLinear.setOnClickListener(new FifthModeClickListener(this));
        this.sixthLinear.setOnClickListener(new CombineVideoTwoLeftOneRightClickListener(this));
        this.backArrow.setOnClickListener(new CombineModeBackListener(this));
        this.fourLinear.setOnClickListener(new CombineVideoModeClickListener(this));
        this.threeLinear.setOnClickListener(new CombineVideoStartListener2(this));
        this.horizontalLinear.setOnClickListener(new CombinePreviewStartListener(this));
        this.verticalLinear.setOnClickListener(new CombineVideoTwoVerticalClickListener(this));
    }

    /**
     * The save item stays visible here, because onOptionsItemSelected uses it to open
     * NewCollectionActivity.
     */
    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    /**
     * The checks are nested negations. Home returns true with no action, and rate falls through to
     * openPlayStoreListing after the inner block. Save starts NewCollectionActivity and leaves
     * this screen on the back stack. Share calls shareApp, and any other id goes to the
     * superclass.
     */
    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_rate) {
                if (itemId == R.id.action_savefile) {
                    startActivity(new Intent(this, NewCollectionActivity.class));
                    return true;
                } else if (itemId != R.id.action_share) {
                    return super.onOptionsItemSelected(menuItem);
                } else {
                    AppApplication.shareApp(this);
                    return true;
                }
            }
            AppApplication.openPlayStoreListing(this);
            return true;
        }
        return true;
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
    }
}
