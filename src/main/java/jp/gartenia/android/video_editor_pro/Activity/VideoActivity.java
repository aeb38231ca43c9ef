/*
 * Presents the video tools as a three-column grid and starts the screen for the chosen tool. The
 * grid adapter receives the parallel iconIds and titles arrays and reports a tap to
 * onEffectSelected, which remembers the position in pendingOption and first asks for storage read
 * access if it is not held. launchTool turns a position into an Intent, most often for the shared
 * video list screen with a video_key extra naming the operation, while the boomerang entry instead
 * asks for camera and microphone access. onRequestPermissionsResult resumes each of these flows
 * once the system answers, or sends the user to the app's settings page on denial. The lower
 * buttons hand off to listener classes for the collection, back, feedback, change log and rating
 * actions.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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

import app.listeners.VideoChangeLogListener;
import app.listeners.RateUsClickListener;
import app.listeners.VideoCollectionOpenListener;
import app.listeners.VideoBackListener;
import app.listeners.FeedbackEmailListener;

import adapter.DashboardAdapter;
import callbacks.EffectCallback;
import util.FileNameUtils;

/**
 * Implements EffectCallback so the dashboard adapter can hand item events back to this screen.
 */
public class VideoActivity extends AppCompatActivity implements EffectCallback {
    public ImageView backArrow = null;
    public LinearLayout saveFileLayout = null;
    public LinearLayout feedbackLayout = null;
    public LinearLayout changelogLayout = null;
    public LinearLayout rateUsLayout = null;
    /**
     * Parallel to titles and to the branches in launchTool. Index 0 to 23 must mean the same tool
     * in all three, so reorder them together.
     */
    public int[] iconIds = {R.drawable.join, R.drawable.cut, R.drawable.convert, R.drawable.omit, R.drawable.ic_split, R.drawable.ic_speed
            , R.drawable.ic_mute, R.drawable.ic_extract_frame, R.drawable.ic_resize_video, R.drawable.ic_gif, R.drawable.ic_video_thumbnail
            , R.drawable.ic_collage_video, R.drawable.ic_rotate_video, R.drawable.ic_mirror, R.drawable.ic_video_effect, R.drawable.ic_black_white
            , R.drawable.ic_video_volume, R.drawable.ic_reverse_video, R.drawable.ic_addmusic, R.drawable.ic_cropvideo,
            R.drawable.ic_replace_audio, R.drawable.ic_color_effect, R.drawable.ic_video_watermark, R.drawable.ic_black_white_video};
    public String[] titles = null;
    public RecyclerView recyclerView = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dash_fragment);
        ((MyTextView) findViewById(R.id.title)).setText(R.string.edit_video);
        ImageView background = findViewById(R.id.ivBg);
        RelativeLayout addLayout = findViewById(R.id.addlayout);
        this.backArrow = findViewById(R.id.back_arrow);
        // Built in onCreate rather than at field initialization because getResources needs the
        // context the activity only gets once it is attached.
        this.titles = new String[]{this.getResources().getString(R.string.join), this.getResources().getString(R.string.cut), this.getResources().getString(R.string.convert), this.getResources().getString(R.string.omit), this.getResources().getString(R.string.split), this.getResources().getString(R.string.speed), this.getResources().getString(R.string.mute), this.getResources().getString(R.string.extract_frame), this.getResources().getString(R.string.resize), this.getResources().getString(R.string.gif), this.getResources().getString(R.string.video_thumb), this.getResources().getString(R.string.combine_video), this.getResources().getString(R.string.rotate_video), this.getResources().getString(R.string.mirror_effect), this.getResources().getString(R.string.video_effect), this.getResources().getString(R.string.black_white_video), this.getResources().getString(R.string.video_volume), this.getResources().getString(R.string.reverse_video), this.getResources().getString(R.string.add_music), this.getResources().getString(R.string.crop_video), this.getResources().getString(R.string.replace_audio), this.getResources().getString(R.string.color_effect), this.getResources().getString(R.string.watermark_txt), this.getResources().getString(R.string.boomrang)};
        this.recyclerView = findViewById(R.id.join_audio_list);
        this.rateUsLayout = this.findViewById(R.id.rateus);
        this.changelogLayout = this.findViewById(R.id.changelog);
        this.feedbackLayout = this.findViewById(R.id.feedback);
        this.saveFileLayout = this.findViewById(R.id.save_file);
        // With three columns, the 24 entries fill eight rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        DashboardAdapter adapter = new DashboardAdapter(this, this.iconIds, this.titles);
        adapter.callback = this;
        this.recyclerView.setAdapter(adapter);
        this.saveFileLayout.setOnClickListener(new VideoCollectionOpenListener(this));
        this.backArrow.setOnClickListener(new VideoBackListener(this));
        this.feedbackLayout.setOnClickListener(new FeedbackEmailListener(this));
        this.changelogLayout.setOnClickListener(new VideoChangeLogListener(this));
        this.rateUsLayout.setOnClickListener(new RateUsClickListener(this));
    }

    /**
     * Holds the position waiting on the storage answer, starting at -1. The value lives only in
     * this instance, so a result handled by a newly created instance finds -1 and launches
     * nothing.
     */
    public int pendingOption = -1;

    /**
     * The position is stored first so the 1254 result can open the same tool. If
     * checkSelfPermission returns 0, meaning access is already granted, the tool opens at once.
     */
    @Override
    public void onEffectSelected(int position) {
        pendingOption = position;
        if (this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1254);
        } else {
            launchTool(position);
        }
    }

    /**
     * Each call bumps the app-wide counter before choosing, even for the boomerang entry and
     * out-of-range positions that start nothing. Worked case: position 5 opens
     * AllVideoListActivity with video_key set to speed_video.
     */
    public final void launchTool(int position) {
        Intent intent;
        AppApplication.incrementAdClickCount();

        // Positions 1 to 10, 12 to 17, 19, 21 and 22 all share the video list screen, which
        // receives the tool as a video_key string; positions 0, 11, 18 and 20 open screens of
        // their own.
        if (0 == position) {
            // Joining starts from its own preview screen and passes no extra.
            intent = new Intent(this, VideoJoinPreviewActivity.class);
        } else if (1 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key", "cut_video");
        } else if (2 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key", "convert_video");
        } else if (3 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key", "omit_video");
        } else if (4 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key", "split_video");
        } else if (5 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key", "speed_video");
        } else if (6 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key", "mute_video");
        } else if (7 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key", "extract_frame");
        } else if (8 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key", "resize_video");
        } else if (9 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","create_gif");
        } else if (10 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","video_thumbnail");
        } else if (11 == position) {
            intent = new Intent(this, CombineVideoModeSelectionActivity.class);
            // This branch and the two AddMusicActivity branches start their Intent and return
            // directly, with the same result as reaching the shared startActivity at the end.
            startActivity(intent);
            return;
        } else if (12 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","rotate_video");
        } else if (13 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","mirror_effect");
        } else if (14 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key", "video_effect");
        } else if (15 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","black_white");
        } else if (16 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","volume");
        } else if (17 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","reverse_video");
        } else if (18 == position) {
            intent = new Intent(this, AddMusicActivity.class);
            // Add music and replace audio open the same AddMusicActivity and differ only in the
            // from_where extra.
            intent.putExtra("from_where","add_music");
            startActivity(intent);
            return;
        } else if (19 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","crop_video");
        } else if (20 == position) {
            intent = new Intent(this, AddMusicActivity.class);
            intent.putExtra("from_where","replace_audio");
            startActivity(intent);
            return;
        } else if (21 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","color_effect");
        } else if (22 == position) {
            intent = new Intent(this, AllVideoListActivity.class);
            intent.putExtra("video_key","video_watermark");
        } else if (23 == position) {
            // Boomerang: a grant of the camera and microphone (1014) opens the capture screen.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 1014);
            // Nothing starts here; the capture screen opens from the 1014 result.
            return;
        } else {
            // Any other position, including the starting -1 of pendingOption, starts nothing.
            return;
        }
        startActivity(intent);
    }

    /**
     * Long presses and removals are ignored on this screen.
     */
    public void onItemLongClick(int position) {
    }

    public void onItemRemove(int position) {
    }

    /**
     * For both request codes, an empty grant array, as from a cancelled request, reaches a return
     * and does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1254:
                if (grantResults.length > 0) {
                    // With storage granted, the tool remembered in pendingOption opens; a
                    // SecurityException is printed to standard output instead of being rethrown.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            launchTool(pendingOption);
                            return;
                        } catch (SecurityException e2) {
                            System.out.println(FileNameUtils.newBuilder("SecurityException:\n").append(e2.toString()).toString());
                            return;
                        }
                    }
                    // With storage denied, dismissing the explanation dialog opens the app's
                    // system settings page, where access can be switched on by hand.
                    AppApplication.showPermissionDialog(VideoActivity.this, getResources().getString(R.string.stirage_permission_alert), new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialogInterface) {
                            Intent intent = FileNameUtils.newIntent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri fromParts = Uri.fromParts("package", VideoActivity.this.getPackageName(), null);
                            intent.setData(fromParts);
                            startActivity(intent);
                        }
                    });
                } else {
                    return;
                }
                break;
            case 1014:
                if (grantResults.length > 0) {
                    // Both camera and microphone must be granted, and the length check lets a
                    // one-entry result pass on its first grant alone: {granted, granted} and
                    // {granted} open the capture screen, while {granted, denied} does not.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                        try {
                            Intent intent = new Intent(VideoActivity.this, BoomerangVideoCaptureActivity.class);
                            startActivity(intent);
                        } catch (SecurityException e2) {
                            System.out.println(FileNameUtils.newBuilder("SecurityException:\n").append(e2.toString()).toString());
                            return;
                        }
                    } else {
                        // Any denial shows the record permission message and then leads to the
                        // settings page the same way.
                        AppApplication.showPermissionDialog(VideoActivity.this, getResources().getString(R.string.record_permission_alert), new DialogInterface.OnDismissListener() {
                            public void onDismiss(DialogInterface dialogInterface) {
                                Intent intent = FileNameUtils.newIntent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri fromParts = Uri.fromParts("package", VideoActivity.this.getPackageName(), null);
                                intent.setData(fromParts);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    return;
                }
                break;
        }
    }
}
