/*
 * Shows a three-column grid of four image tools and launches the chosen one, but only once storage
 * read permission is held. A tap reaches onEffectSelected through the adapter's listener. It
 * records the index in selectedOption and then either opens the tool at once or asks for
 * permission. After a permission grant, onRequestPermissionsResult reopens the same index; after a
 * denial it sends the user to the app settings screen. openTool maps indices 0 and 1 to image
 * selection and 2 and 3 to the slideshow preview, passing a "from_where" tag with each.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.ImageActionClickListener;
import app.listeners.ImageBackListener;
import app.listeners.ImageChangeLogClickListener;
import app.listeners.ImageFeedbackEmailListener;
import app.listeners.ImageMoreClickListener;

import adapter.VideoToolAdapter;

import callbacks.EffectCallback;

public class ImageActivity extends AppCompatActivity implements EffectCallback {
    public ImageView backArrow;
    public LinearLayout changelogLayout, rateusLayout, feedbackLayout, saveFileLayout;
    public RecyclerView recyclerView;
    public String[] titles;
    public int[] toolIcons;
    /**
     * Index of the last tapped tool, kept so the permission callback can open it; it stays -1
     * until the first tap.
     */
    public int selectedOption = -1;

    @Override
    public void onEffectSelected(int option) {
        // Stored before the permission check because the request is asynchronous, and the result
        // callback has no other way to know which tool was chosen.
        this.selectedOption = option;
        // A result other than 0 (PackageManager.PERMISSION_GRANTED) means access is not yet
        // granted, so the tool opens later from onRequestPermissionsResult instead of here.
        if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5647);
            return;
        }
        openTool(option);
    }

    /**
     * Left empty, as is onEffectReset; this screen acts only on selection.
     */
    public void onEffectChanged(int position) {
    }

    public void onEffectReset(int position) {
    }

    {
        // This instance initializer runs before onCreate, so toolIcons is filled when the adapter
        // is built; its order must match titles and the indices in openTool.
        int[] icons = new int[4];
        icons[0] = R.drawable.btn_image_effect;
        icons[1] = R.drawable.cut;
        icons[2] = R.drawable.btn_stitch_image;
        icons[3] = R.drawable.btn_slide;
        this.toolIcons = icons;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dash_fragment);
        ((MyTextView) findViewById(R.id.title)).setText(R.string.edit_image);
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.addlayout);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.native_frame);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        ImageView imageView = (ImageView) findViewById(R.id.ivBg);
        // Position i in this array, in toolIcons and in openTool's branches all describe the same
        // tool.
        this.titles = new String[]{getResources().getString(R.string.image_effect), getResources().getString(R.string.pano_swipe), getResources().getString(R.string.image_stitch), getResources().getString(R.string.slide_show)};
        this.recyclerView = (RecyclerView) findViewById(R.id.join_audio_list);
        this.rateusLayout = (LinearLayout) findViewById(R.id.rateus);
        this.changelogLayout = (LinearLayout) findViewById(R.id.changelog);
        this.feedbackLayout = (LinearLayout) findViewById(R.id.feedback);
        this.saveFileLayout = (LinearLayout) findViewById(R.id.save_file);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        VideoToolAdapter adapter = new VideoToolAdapter(this, this.toolIcons, this.titles);
        // Lets the adapter call onEffectSelected with the tapped position.
        adapter.listener = this;
        this.recyclerView.setAdapter(adapter);
        this.saveFileLayout.setOnClickListener(new ImageMoreClickListener(this));
        this.backArrow.setOnClickListener(new ImageBackListener(this));
        this.feedbackLayout.setOnClickListener(new ImageFeedbackEmailListener(this));
        this.changelogLayout.setOnClickListener(new ImageChangeLogClickListener(this));
        this.rateusLayout.setOnClickListener(new ImageActionClickListener(this));
    }

    public final void openTool(final int option) {
        Intent intent;
        // The counter is bumped on every call, including for an index outside 0 to 3, which starts
        // nothing.
        AppApplication.incrementAdClickCount();
        // Example: tapping the second cell gives option 1, which opens SelectImageActivity tagged
        // "pano_swipe".
        if (option == 0) {
            intent = new Intent(this, SelectImageActivity.class);
            intent.putExtra("from_where", "image_effect");
            startActivity(intent);
        } else if (option == 1) {
            intent = new Intent(this, SelectImageActivity.class);
            intent.putExtra("from_where", "pano_swipe");
            startActivity(intent);
        } else if (option == 2) {
            intent = new Intent(this, SlideShowPreviewActivity.class);
            intent.putExtra("from_where", "image_stitch");
            startActivity(intent);
        } else if (option == 3) {
            intent = new Intent(this, SlideShowPreviewActivity.class);
            intent.putExtra("from_where", "slide_show");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code sent from onEffectSelected is handled; an empty grantResults
        // array, as after an interrupted request, is ignored.
        if (requestCode == 5647 && grantResults.length > 0) {
            if (grantResults[0] == 0) {
                try {
                    // Reopens the tool recorded before the permission prompt.
                    openTool(this.selectedOption);
                } catch (SecurityException e) {
                    System.out.println("SecurityException:\n" + e.toString());
                }
            } else {
                // On denial, the dialog's dismiss handler opens this app's system settings page,
                // where the user can grant storage access by hand.
                AppApplication.showPermissionDialog(this, getResources().getString(R.string.stirage_permission_alert), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent appSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        appSettingsIntent.setData(Uri.fromParts("package", ImageActivity.this.getPackageName(), null));
                        ImageActivity.this.startActivity(appSettingsIntent);
                    }
                });
            }
        }
    }
}
