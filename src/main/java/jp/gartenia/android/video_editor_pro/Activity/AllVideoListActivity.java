/*
 * Lists the device's videos from the media store, lets the user narrow them by title, and sends
 * the chosen video on according to the "video_key" extra. Depending on the key, the video opens an
 * editing screen or goes back to the caller as a result. onCreate reads the key and checks
 * read-storage permission before loadVideos starts LoadVideosTask. That task queries and sorts off
 * the main thread, then its onPostExecute stores the list in videos and builds the adapter. Search
 * callbacks and search intents all pass through filterVideos, which points adapter.items at either
 * videos or filteredVideos. The refresh and folder menu items start activities for a result, and
 * onActivityResult either reloads the list or looks up the picked file and hands it to
 * onItemClick.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nbsp.musicmeterfilepicker.ui.ChooseFileActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.helper.MediaUtils;
import app.listeners.AllVideoListBackListener;
import app.listeners.AllVideoListDateComparator;
import app.listeners.AllVideoListDismissListener;
import app.listeners.AllVideoListDismissListener2;
import app.listeners.DeleteItemListener;

import adapter.VideoListAdapter;

import listener.ItemActionListener;

import loader.VideoLoader;

import model.VideoItem;

/**
 * Implements ItemActionListener so the adapter's row callbacks (tap, delete) come back to this
 * activity, and SearchView.OnQueryTextListener so typed queries reach filterVideos.
 */
public class AllVideoListActivity extends AppCompatActivity implements ItemActionListener, SearchView.OnQueryTextListener {

    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public ArrayList<VideoItem> videos;
    /**
     * Read from the "video_key" extra in onCreate; onItemClick calls equals on it, so it must be
     * set before any row is tapped.
     */
    public String videoKey;
    /**
     * Request codes that let onActivityResult tell the refresh screen's result from the folder
     * chooser's result.
     */
    public int refreshRequestCode = 7485;
    public int folderRequestCode = 8542;
    public SearchView searchView;
    /**
     * Static so the last query outlives this instance; filterVideos stores the untrimmed text,
     * onBackPressed clears it on exit, and onCreateOptionsMenu re-submits it when set.
     */
    public static String searchQuery;
    public ImageView backArrow;
    public EditText searchText;
    public RelativeLayout noDataLayout;
    /**
     * A single reused list: each filterVideos call clears and refills it, and the adapter shows
     * either this list or videos.
     */
    public final ArrayList<VideoItem> filteredVideos = new ArrayList<>();

    /**
     * Has three outcomes: join_video, combine_video and add_music return the video to the caller
     * under "video" and finish; the other known keys open their tool screen with the video under
     * "video"; an unknown key does nothing.
     */
    @Override
    public void onItemClick(VideoItem video, int position) {
        Intent intent;
        // The picked video goes back to the activity that started this list for a result.
        if(videoKey.equals("join_video")) {
            intent = new Intent();
            intent.putExtra("video", video);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else {
            if(videoKey.equals("cut_video")) {
                intent = new Intent(this, CutVideoActivity.class);
            } else if(videoKey.equals("convert_video")) {
                intent = new Intent(this, ConvertVideoActivity.class);
            } else if(videoKey.equals("omit_video")) {
                intent = new Intent(this, OmitVideoActivity.class);
            } else if(videoKey.equals("split_video")) {
                intent = new Intent(this, SplitVideoActivity.class);
            } else if(videoKey.equals("speed_video")) {
                intent = new Intent(this, VideoSpeedActivity.class);
            } else if(videoKey.equals("video_to_audio")) {
                intent = new Intent(this, VideoToAudioActivity.class);
            } else if(videoKey.equals("mute_video")) {
                intent = new Intent(this, MuteVideoAvtivity.class);
            } else if(videoKey.equals("extract_frame")) {
                intent = new Intent(this, ExtractFrameActivity.class);
            } else if(videoKey.equals("resize_video")) {
                intent = new Intent(this, ResizeVideoActivity.class);
            } else if(videoKey.equals("create_gif")) {
                intent = new Intent(this, CreateGifActivity.class);
            } else if(videoKey.equals("reverse_video")) {
                // reverse_video, video_effect and black_white reject files whose extension is
                // exactly "flv" with a toast and stay on the list.
                if(MediaUtils.getFileExtension(video.path).equals("flv")){
                    AppApplication.showCustomToast(AllVideoListActivity.this,getResources().getString(R.string.effect_error));
                    return;
                }else {
                    intent = new Intent(this, ReverseVideoActivity.class);
                    // Several keys share ReverseVideoActivity, and "from_where" is the only thing
                    // that tells it which operation to run.
                    intent.putExtra("from_where", "reverse_video");
                }
            } else if(videoKey.equals("video_thumbnail")) {
                intent = new Intent(this, ReverseVideoActivity.class);
                intent.putExtra("from_where", "video_thumbnail");
            } else if(videoKey.equals("combine_video")) {
                intent = new Intent();
                intent.putExtra("video", video);
                setResult(Activity.RESULT_OK, intent);
                finish();
                // Returns here because the activity is already finishing, which skips the putExtra
                // and startActivity after the chain.
                return;
            } else if(videoKey.equals("rotate_video")) {
                intent = new Intent(this, RotateVideoActivity.class);
            } else if(videoKey.equals("mirror_effect")) {
                intent = new Intent(this, ReverseVideoActivity.class);
                intent.putExtra("from_where", "mirror_effect");
            } else if(videoKey.equals("video_effect")) {
                if(MediaUtils.getFileExtension(video.path).equals("flv")){
                    AppApplication.showCustomToast(AllVideoListActivity.this,getResources().getString(R.string.effect_error));
                    return;
                }else {
                    intent = new Intent(this, VideoEffectPreviewActivity.class);
                }
            } else if(videoKey.equals("black_white")) {
                if(MediaUtils.getFileExtension(video.path).equals("flv")){
                    AppApplication.showCustomToast(AllVideoListActivity.this,getResources().getString(R.string.effect_error));
                    return;
                }else {
                    intent = new Intent(this, ReverseVideoActivity.class);
                    intent.putExtra("from_where", "black_white");
                }
            } else if(videoKey.equals("volume")) {
                intent = new Intent(this, VideoVolumeActivity.class);
                intent.putExtra("from_where", "video_volume");
            } else if(videoKey.equals("add_music")) {
                intent = new Intent();
                intent.putExtra("video", video);
                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            } else if(videoKey.equals("crop_video")) {
                intent = new Intent(this, CropPreviewActivity.class);
            } else if(videoKey.equals("color_effect")) {
                intent = new Intent(this, VideoColorEffectActivity.class);
            } else if(videoKey.equals("video_watermark")) {
                intent = new Intent(this, ShowWatermarkPreviewActivity.class);
            } else {
                // Unmatched key: no result is set and no screen is opened.
                return;
            }

            // Every branch that reaches this point has set intent to a target screen, and the
            // video rides along under "video" for each of them.
            intent.putExtra("video", video);
            startActivity(intent);
        }
    }

    /**
     * Row menu delete: asks "delete_alert <title> ?"; OK deletes the file through
     * DeleteItemListener, the cancel text and the close icon only dismiss.
     */
    @Override
    public void onDeleteClick(VideoItem video, int position) {
        Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        // Taps outside are ignored, so only the close icon, the cancel text or OK end the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
        dialog.getWindow().setLayout(-1, -2);
        MyTextView okText = dialog.findViewById(R.id.ok_text);
        okText.setAllCaps(true);
        okText.setText(getResources().getString(R.string.delete));
        MyTextView cancelText = dialog.findViewById(R.id.cancel_text);
        cancelText.setVisibility(View.VISIBLE);
        ((MyTextView) dialog.findViewById(R.id.message_text)).setText(getResources().getString(R.string.delete_alert) + " " + video.title + " ?");
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new AllVideoListDismissListener(this, dialog));
        cancelText.setOnClickListener(new AllVideoListDismissListener2(this, dialog));
        okText.setOnClickListener(new DeleteItemListener(this, dialog, video, position));
        dialog.show();
    }

    /**
     * The audio callbacks of ItemActionListener have empty bodies here because this list holds
     * only videos.
     */
    @Override
    public void onAudioClick(model.AudioItem song, int position) {
    }

    @Override
    public void onDelete(model.AudioItem song, int position) {
    }

    /**
     * Linear scan by id: an exception on one element is swallowed and the scan goes on, and an
     * empty list gives false.
     */
    public boolean containsVideo(ArrayList<VideoItem> videos, long id) {
        for (int i = 0; i< videos.size(); i++) {
            try {
                if (videos.get(i).id == id) {
                    return true;
                }
            }catch (Exception e){}
        }
        return false;
    }

    /**
     * Same scan as containsVideo, but it returns the first matching index, or -1 when no element
     * matches or the list is empty.
     */
    public int indexOfVideo(ArrayList<VideoItem> videos, long id) {
        for (int i = 0; i< videos.size(); i++) {
            try {
                if (videos.get(i).id == id) {
                    return i;
                }
            }catch (Exception e){}
        }
        return -1;
    }

    /**
     * Case-insensitive substring match on title. Example: "  Beach " trims to "beach" and matches
     * "My Beach Trip", while searchQuery keeps "  Beach ". Blank or whitespace-only input puts the
     * full videos list back into the adapter.
     */
    public void filterVideos(CharSequence constraint) {
        String trimmed = constraint.toString().trim().toLowerCase();
        searchQuery = constraint.toString();
        filteredVideos.clear();

        if (!trimmed.isEmpty()) {
            // With no list loaded yet, a non-empty query leaves the adapter untouched.
            if (videos != null) {
                for (VideoItem item : videos) {
                    if (item.title.toLowerCase().contains(trimmed)) {
                        filteredVideos.add(item);
                    }
                }

                if (adapter != null) {
                    // The adapter holds the filteredVideos instance itself, so later filter calls
                    // change its contents in place before notifying.
                    adapter.items = filteredVideos;
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (adapter != null) {
            adapter.items = videos;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == refreshRequestCode) {
                // Re-queries the media store on the calling thread and replaces videos with the
                // new list.
                videos = VideoLoader.toVideoList(VideoLoader.queryVideos(AllVideoListActivity.this, null, null));
                if(adapter != null) {
                    adapter.items = videos;//update videos
                    adapter.notifyDataSetChanged();
                } else if (videos != null && videos.size() > 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(AllVideoListActivity.this,
                            RecyclerView.VERTICAL, false));
                    recyclerView.setHasFixedSize(true);
                    adapter = new VideoListAdapter(AllVideoListActivity.this, videos);
                    adapter.listener = AllVideoListActivity.this;
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }

            if(requestCode == folderRequestCode) {
                VideoItem videoItem = null;
                // Path returned by the file chooser started from the folder menu item.
                String file = data.getStringExtra("result_file_path");
                if(file != null) {
                    String[] selectionArgs = new String[]{file};
                    // Matches the single media-store row whose DATA column equals the chosen path.
                    String selection = MediaStore.Video.Media.DATA + "=?";

                    Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                                    MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE,
                                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION},
                            selection,
                            selectionArgs,
                            MediaStore.Video.Media.TITLE + " ASC");

                    // The loop keeps the last row whose path is non-null and whose extension is
                    // not exactly "gif".
                    if (cursor != null && cursor.getCount() > 0) {
                        videoItem = new VideoItem();
                        if (cursor.moveToFirst()) {
                            do {
                                String path = cursor.getString(1);
                                if (path != null && !MediaUtils.getFileExtension(path).matches("gif"))
                                    videoItem = new VideoItem(cursor.getLong(0), cursor.getString(1),
                                            cursor.getString(2), cursor.getString(3),
                                            cursor.getInt(4), cursor.getString(5));
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                    }
                    if (cursor != null)
                        cursor.close();
                    // The looked-up file goes through the same routing as a tapped row;
                    // onItemClick does not read the position.
                    if(videoItem != null)
                        onItemClick(videoItem, 0);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The first back press with search open clears and collapses it. Clearing the text
            // fires onQueryTextChange, which restores the full list. A back press with search
            // closed leaves and drops the saved query.
            if (searchView == null || searchView.isIconified()) {
                searchQuery = null;
                finish();
            } else {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                searchView.onActionViewCollapsed();
            }
        }catch (Exception e){
            // Any failure while collapsing falls back to closing the screen.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_video_list);

        Bundle bundle = getIntent().getExtras();
        // Without extras videoKey stays null.
        if (bundle != null) {
            videoKey = bundle.getString("video_key");
        }

        recyclerView = findViewById(R.id.song_recycler);
        noDataLayout = findViewById(R.id.no_data_relative);
        backArrow = findViewById(R.id.back_arrow);
        RelativeLayout addLayout = findViewById(R.id.addlayout);

        // Request code 101 is matched in onRequestPermissionsResult, which calls loadVideos once
        // permission is granted.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            androidx.core.app.ActivityCompat.requestPermissions(AllVideoListActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);

        } else {
            loadVideos();
        }

        backArrow.setOnClickListener(new AllVideoListBackListener(this));
    }

    /**
     * Search intents delivered to the running activity filter the list with the
     * SearchManager.QUERY extra.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            if (Intent.ACTION_SEARCH.equals(intent.getAction()) ||
                    "android.intent.action.MEDIA_SEARCH".equals(intent.getAction())) {

                String query = intent.getStringExtra(SearchManager.QUERY);
                filterVideos(query);
            }
        }
    }

    /**
     * Filters on every keystroke; exceptions are swallowed, and returning true marks the change as
     * handled.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        try {
            filterVideos(query);
        } catch (Exception ee) {
        }
        return true;
    }
    /**
     * Same filter as onQueryTextChange, plus clearing the search view's focus. Both always return true.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        try {
            filterVideos(query);
            searchView.clearFocus();
        } catch (Exception ee) {
        }
        return true;
    }

    /**
     * Each call starts a fresh task; the "" argument is not read by doInBackground.
     */
    public final void loadVideos(){
        AllVideoListActivity.LoadVideosTask task = new AllVideoListActivity.LoadVideosTask();
        task.execute("");
    }

    /**
     * Non-static inner task, so it writes this activity's videos and adapter fields directly.
     */
    public class LoadVideosTask extends AsyncTask<String, String, String> {

        /**
         * Written on the background thread in doInBackground and read on the main thread in
         * onPostExecute.
         */
        private ArrayList<VideoItem> loaded;

        public LoadVideosTask() {
        }

        @Override
        public String doInBackground(String... params) {
            // Builds the list on the background thread; onPostExecute assigns it to the shared
            // videos field. It is sorted with AllVideoListDateComparator before being handed over.
            loaded = VideoLoader.toVideoList(VideoLoader.queryVideos(AllVideoListActivity.this, null, null));
            if (loaded != null) {
                Collections.sort(loaded, new AllVideoListDateComparator(AllVideoListActivity.this));
            }
            // onPostExecute does not read this return value.
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {

            videos = loaded;

            // A null or empty result shows the no-data layout and leaves adapter null, which
            // onActivityResult checks to know it must build the list view.
            if(videos == null || videos.size() == 0) {

                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);

            } else {

                recyclerView.setLayoutManager(new LinearLayoutManager(AllVideoListActivity.this,
                        RecyclerView.VERTICAL, false));
                recyclerView.setHasFixedSize(true);
                // The adapter gets the same list instance as videos.
                adapter = new VideoListAdapter(AllVideoListActivity.this, videos);
                adapter.listener = AllVideoListActivity.this;
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.song_list_menu, menu);

        // Search UI setup. Text and hint are white, size 15, and this activity receives the query
        // callbacks onQueryTextChange and onQueryTextSubmit.
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        searchText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setHintTextColor(getResources().getColor(R.color.white));
        searchText.setTextColor(getResources().getColor(R.color.white));
        searchText.setTextSize(15);

        searchView.setQueryHint(getResources().getString(R.string.search_here));
        searchView.setOnQueryTextListener(this);

        menu.findItem(R.id.folder).setIcon(R.drawable.ic_video_folder);
        // While the search field is open, the refresh and folder items are hidden; the close
        // listener shows them again.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                menu.findItem(R.id.refresh).setVisible(false);
                menu.findItem(R.id.folder).setVisible(false);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                menu.findItem(R.id.refresh).setVisible(true);
                menu.findItem(R.id.folder).setVisible(true);
                // Returning false lets SearchView carry out its default close.
                return false;
            }
        });

        // Submitting the saved query goes through onQueryTextSubmit, so a query kept from an
        // earlier visit is applied to the list again.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            searchView.setQuery(searchQuery, true);
        } else {
            searchView.requestFocus();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            Intent intent = new Intent(AllVideoListActivity.this, RefreshActivity.class);
            startActivityForResult(intent, refreshRequestCode);
            return true;
        } else if (id == R.id.folder) {
            Intent intent = new Intent(AllVideoListActivity.this, ChooseFileActivity.class);
            // The chooser filter accepts names ending in .mp4, .mkv, .flv, .mov or .avi, and (?i)
            // makes the extension case-insensitive, so "clip.MP4" passes; the chosen path comes
            // back as "result_file_path".
            intent.putExtra("arg_filter", Pattern.compile(".*\\.(?i)(mp4|mkv|flv|mov|avi)$"));
            intent.putExtra("arg_closeable", true);
            intent.putExtra("arg_title", getResources().getString(R.string.app_name));
            startActivityForResult(intent, folderRequestCode);
            return true;
        } else if (id == R.id.search) {
            // Nothing to do here because the search action view handles itself.
            return true;
        } else if (id == R.id.action_savefile) {
            startActivity(new Intent(AllVideoListActivity.this, NewCollectionActivity.class));
            return true;
        }else if (id == R.id.action_rate) {
            AppApplication.openPlayStoreListing(AllVideoListActivity.this);
            return true;
        }else if (id == R.id.action_share) {
            AppApplication.shareApp(AllVideoListActivity.this);
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar home button behaves exactly like the back button, including collapsing
            // an open search first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 101 matches the request made in onCreate; an empty grantResults array, as from a
        // cancelled request, does nothing.
        if (requestCode == 101 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    loadVideos();
                }catch (SecurityException ex){
                    System.out.println("SecurityException:\n" + ex.toString());
                }
            } else {
                // On denial a dialog explains the need, and dismissing it opens this app's system
                // settings page so storage permission can be granted there.
                AppApplication.showPermissionDialog(AllVideoListActivity.this,getResources().getString(R.string.stirage_permission_alert),new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", AllVideoListActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
