/*
 * Lists the device's audio files, lets the user search them, and sends a chosen song either to an
 * editing screen or back to the caller, depending on the "song_key" extra. onCreate asks for
 * storage read permission, and SongLoadTask then fills the shared songs list and builds the
 * adapter, which holds this activity as its host. Search text from the toolbar SearchView or from
 * a search intent goes through filterSongs, which points the adapter at either songs or
 * filteredSongs. The refresh and folder menu items start other screens whose results return to
 * onActivityResult, matched by the two request codes.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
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

import app.listeners.SongDateComparator;
import app.listeners.AllSongListBackListener;

import adapter.SongListAdapter2;

import interfaces.SongListHost;

import loader.AudioLoader;

import model.AudioItem;
import model.VideoItem;

import app.helper.MediaUtils;

import androidx.core.app.ActivityCompat;

import util.FileNameUtils;

public class AllSongListActivity extends AppCompatActivity implements SongListHost, SearchView.OnQueryTextListener{

	public ImageView backArrow;
	public SongListAdapter2 adapter;
	public RelativeLayout noDataLayout;
	public ArrayList<AudioItem> songs;
	public RecyclerView recyclerView;
	public String songKey;
	public SearchView searchView;
	public EditText searchText;
	/**
	 * Static, so the last query outlives this instance: onCreateOptionsMenu re-applies it and
	 * onBackPressed clears it only when the activity actually finishes.
	 */
	public static String searchQuery;
	/**
	 * Request codes are compared against the request argument in onActivityResult to tell a
	 * refresh result from a file-picker result.
	 */
	public int refreshRequestCode=7485;
	public int folderRequestCode=8542;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_song_list);
		// With no extras, songKey stays null.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			songKey = bundle.getString("song_key");
		}

		recyclerView = (RecyclerView) findViewById(R.id.song_recycler);
		noDataLayout = (RelativeLayout) findViewById(R.id.no_data_relative);
		backArrow = (ImageView) findViewById(R.id.back_arrow);

		RelativeLayout addlayout = findViewById(R.id.addlayout);

		// Request code 101 is matched in onRequestPermissionsResult, so loading is deferred until
		// the grant arrives there.
		if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
		} else {
			loadSongs();
		}
        backArrow.setOnClickListener(new AllSongListBackListener(this));
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Both the standard search action and the media search action are accepted; each carries
		// its text in SearchManager.QUERY.
		if (intent != null && (Intent.ACTION_SEARCH.equals(intent.getAction()) ||
				"android.intent.action.MEDIA_SEARCH".equals(intent.getAction()))) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			filterSongs(query);
		}
	}

	@Override
	public boolean onQueryTextChange(String s){
		try {
			filterSongs(s);
		}catch (Exception e){}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String s){
		try {
			filterSongs(s);
			searchView.clearFocus();
		}catch (Exception e){}
		return true;
	}

	/**
	 * Matching is a case-insensitive substring test on title, artist or album after trimming, e.g.
	 * "  Rock " becomes "rock" and matches album "Classic Rock". A blank or whitespace-only query
	 * restores the full songs list, while searchQuery keeps the raw, untrimmed text.
	 */
	public void filterSongs(CharSequence query) {
		String searchTerm = query.toString().trim().toLowerCase();
		searchQuery = query.toString();
		// filteredSongs is one reused list, so it is emptied before each pass; while a search is
		// active the adapter holds this same instance.
		if (!filteredSongs.isEmpty()) {
			filteredSongs.clear();
		}

		if (searchTerm != null && !searchTerm.isEmpty()) {
			if (songs != null) {
				for (AudioItem song : songs) {
					if (song.title.toLowerCase().contains(searchTerm) ||
							song.artist.toLowerCase().contains(searchTerm) ||
							song.album.toLowerCase().contains(searchTerm)) {
						filteredSongs.add(song);
					}
				}

				// When no adapter exists yet (no songs were loaded), the filtered list is built
				// but nothing on screen changes.
				if (adapter != null && filteredSongs != null) {
					adapter.songs = filteredSongs;
					adapter.notifyDataSetChanged();
				}
			}
		} else {

			if (adapter != null && songs != null) {
				adapter.songs = songs;
				adapter.notifyDataSetChanged();
			}
		}
	}

	public final ArrayList<AudioItem> filteredSongs = new ArrayList<>();

	/**
	 * Linear scan returning the first index whose id matches, e.g. ids [5, 9, 9] with songId 9
	 * gives 1; an element that throws is skipped rather than ending the scan.
	 */
	public int indexOfSongId(ArrayList<AudioItem> songList, long songId) {
		for (int i = 0; i < songList.size(); i++) {
			try {
				if (songList.get(i).id == songId) {
					return i;
				}
			} catch (Exception e) {
			}
		}
		return -1; // 해당 ID가 없으면 -1 반환
	}

	/**
	 * Same scan as indexOfSongId, reporting only presence.
	 */
	public boolean containsSongId(ArrayList<AudioItem> songList, long songId) {
		for (int i = 0; i < songList.size(); i++) {
			try {
				if (songList.get(i).id == songId) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false; // 해당 ID가 없으면 false 반환
	}

	@Override
	public void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		// -1 is the value of RESULT_OK; cancelled results are ignored.
		if(result==-1){
			if(request==refreshRequestCode){
				// Unlike SongLoadTask, this reload is not sorted with SongDateComparator, so the
				// list keeps the order readSongs returns.
				songs = AudioLoader.readSongs(AudioLoader.queryAudio(this, null, null, ""));
				if (adapter != null) {
					adapter.songs = songs;
					adapter.notifyDataSetChanged();
				} else if (songs != null && songs.size() > 0) {
					recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
					recyclerView.setHasFixedSize(true);
					adapter = new SongListAdapter2(this, songs);
					adapter.host = this;
					recyclerView.setAdapter(adapter);
					recyclerView.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
				}
			}
			if(request==folderRequestCode){
				// The file picker returns the chosen file's path under "result_file_path".
				String songPath = data.getStringExtra("result_file_path");
				if(songPath!=null){
					AudioItem audioItem = new AudioItem();
					Uri uri = AudioLoader.audioUri;
					// Looks up the MediaStore row whose _data equals that path; the projection
					// order fixes the indexes below (0 id, 7 album_id, 6 artist_id, 1 title, 2
					// artist, 3 album, 4 duration, 5 track, 8 path, 11 date_added, 12 size).
					Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "title", "artist", "album", "duration", "track", "artist_id", "album_id", "_data", "year", "composer", "date_added", "_size"}, "_data=?", new String[]{songPath}, "title ASC");
					if (cursor != null && cursor.getCount() > 0) {
						AudioItem audioItem2 = new AudioItem();
						if (cursor.moveToFirst()) {
							audioItem2 = new AudioItem(cursor.getLong(0), cursor.getLong(7), cursor.getInt(6), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getString(8), cursor.getInt(11), cursor.getString(12));
						}
						cursor.close();
						audioItem = audioItem2;
						cursor.close();
					} else if (cursor != null) {
						cursor.close();
					}
					// handleSongSelected is reached only when duration is not -1; position 0 is
					// passed because this song does not come from a list row.
					if (audioItem.duration != -1L) {
						handleSongSelected(audioItem, 0);
					}
				}
			}
		}
	}

	/**
	 * The "" argument is ignored by doInBackground, which builds its own selection.
	 */
	public final void loadSongs(){
		SongLoadTask songLoadTask = new SongLoadTask();
		songLoadTask.execute("");
	}

	@Override
	public void onBackPressed() {
		try {
			// The first back press while search is expanded only clears and collapses it; a later
			// press, or any exception, finishes the activity.
			if (searchView == null || searchView.isIconified()) {
				searchQuery = null;
				finish();
			} else {
				searchView.setQuery("", false);
				searchView.setIconified(true);
				searchView.onActionViewCollapsed();
			}
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.song_list_menu, menu);
		 searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		 searchText = (EditText) searchView.findViewById(R.id.search_src_text);
		searchText.setHintTextColor(getResources().getColor(R.color.white));
		searchText.setTextColor(getResources().getColor(R.color.white));
		searchText.setTextSize(15);
        searchView.setOnQueryTextListener(this);
		searchView.setQueryHint(getResources().getString(R.string.search_here));
		// Refresh and folder items are hidden while the search field is open and shown again by
		// the close listener below.
		searchView.setOnSearchClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.findItem(R.id.refresh).setVisible(false);
				menu.findItem(R.id.folder).setVisible(false);
			}
		});

		searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				menu.findItem(R.id.refresh).setVisible(true);
				menu.findItem(R.id.folder).setVisible(true);
				// Returning false lets SearchView carry out its own close handling.
				return false;
			}
		});

		// Passing true submits the restored query, which runs onQueryTextSubmit and so re-filters
		// the list.
		if (searchQuery != null && !searchQuery.isEmpty()) {
			searchView.setQuery(searchQuery, true);
		}else{
			searchView.requestFocus();
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.search:
				return true;
			case R.id.folder:
				Intent intent = new Intent(AllSongListActivity.this, ChooseFileActivity.class);
				// The picker filter accepts these extensions in any letter case, e.g. "Song.MP3"
				// passes and "song.ogg" does not.
				intent.putExtra("arg_filter", Pattern.compile(".*\\.(?i)(mp3|wav|aac|m4a|flac)$"));
				intent.putExtra("arg_closeable", true);
				intent.putExtra("arg_title", getResources().getString(R.string.app_name));
				startActivityForResult(intent, folderRequestCode);
				return true;
			case R.id.action_rate:
				AppApplication.openPlayStoreListing(this);
				return true;
			case R.id.action_share:
				AppApplication.shareApp(this);
				return true;
			case R.id.action_savefile:
				startActivity(new Intent(AllSongListActivity.this, NewCollectionActivity.class));
				return true;
			case R.id.refresh:
				startActivityForResult(new Intent(AllSongListActivity.this, RefreshActivity.class), refreshRequestCode);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onRequestPermissionsResult(int permRequestId, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(permRequestId, permissions, grantResults);
		// An empty grantResults array, as when the request is interrupted, leads to neither
		// loading nor the dialog.
		if (permRequestId == 101 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				try{
				loadSongs();
				}catch (SecurityException ignored){}
			} else {
				// On denial, dismissing the dialog opens this app's details page in system
				// settings so the permission can be granted there.
				AppApplication.showPermissionDialog(AllSongListActivity.this,
						getResources().getString(R.string.permission_alert),
						new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								Intent intent = FileNameUtils.newIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								Uri uri = Uri.fromParts("package",getPackageName(), null);
								intent .setData(uri);
								startActivity(intent);
							}
						});
			}
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void handleSongSelected(AudioItem song, int position) {
		// songKey picks the action: "join_audio" and "mix_audio" return the song to the caller,
		// "add_music" returns it wrapped as a VideoItem, and the other keys open an editor while
		// this list stays open. An unmatched key does nothing.
		if (songKey.equals("join_audio")) {
			Intent intent2 = new Intent();
			intent2.putExtra("song", song);
			setResult(RESULT_OK, intent2);
			finish();
		} else if (songKey.equals("cut_audio")) {
			Intent intent2 = new Intent(AllSongListActivity.this, CutAudioActivity.class);
			intent2.putExtra("song", song);
			startActivity(intent2);
		} else if (songKey.equals("convert_audio")) {
			Intent intent2 = new Intent(AllSongListActivity.this, ConvertAudioActivity.class);
			intent2.putExtra("song", song);
			startActivity(intent2);
		} else if (songKey.equals("omit_audio")) {
			Intent intent2 = new Intent(AllSongListActivity.this, OmitAudioActivity.class);
			intent2.putExtra("song", song);
			startActivity(intent2);
		} else if (songKey.equals("split_audio")) {
			Intent intent2 = new Intent(AllSongListActivity.this, SplitAudioActivity.class);
			intent2.putExtra("song", song);
			startActivity(intent2);
		} else if (songKey.equals("bitrate_audio")) {
			// Only "mp3" or "m4a", compared exactly as getFileExtension returns them, open the
			// bitrate screen; any other extension shows the bitrate error toast.
			String extension = MediaUtils.getFileExtension(song.path);
			if (extension.equals("mp3") || extension.equals("m4a")) {
				Intent intent2 = new Intent(AllSongListActivity.this, AudioBitrateActivity.class);
				intent2.putExtra("song", song);
				startActivity(intent2);
			} else {
				AppApplication.showCustomToast(AllSongListActivity.this, getResources().getString(R.string.bitrate_error));
			}
		} else if (songKey.equals("speed_audio")) {
			Intent intent2 = new Intent(AllSongListActivity.this, AudioSpeedActivity.class);
			intent2.putExtra("song", song);
			startActivity(intent2);
		} else if (songKey.equals("reverse_audio")) {
			Intent intent2 = new Intent(AllSongListActivity.this, ReverseAudioActivity.class);
			intent2.putExtra("song", song);
			startActivity(intent2);
		} else if (songKey.equals("add_music")) {
			// The VideoItem reuses the song's id, path, title and duration, with an empty string
			// and null for the remaining arguments.
			VideoItem videoItem = new VideoItem(song.id, song.path, song.title, "", song.duration, null);
			Intent returnIntent = new Intent();
			returnIntent.putExtra("video", videoItem);
			setResult(RESULT_OK, returnIntent);
			finish();
		}  else if (songKey.equals("mix_audio")) {
			Intent intent2 = new Intent();
			intent2.putExtra("song", song);
			setResult(RESULT_OK, intent2);
			finish();
		}
	}

	@SuppressLint("WrongConstant")
	public void setAsSystemSound(int choice, final String path) {
		if (!Settings.System.canWrite(this)) {
			try {
				Intent it = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
				it.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(it);
			} catch (Exception e) {
			}
		} else {
			MediaUtils.setAsRingtone(this, path, choice);
		}
	}

	/**
	 * doInBackground runs off the main thread and loads the songs, sorted by SongDateComparator.
	 * onPostExecute runs on the main thread, replaces songs and creates the adapter only for a
	 * non-empty list. Until then adapter stays null, and filterSongs leaves the screen unchanged.
	 * The refresh result creates the adapter itself.
	 */
	public class SongLoadTask extends AsyncTask {
		/**
		 * Written on the background thread and read in onPostExecute, which runs after
		 * doInBackground finishes.
		 */
		private ArrayList<AudioItem> loaded;

		@Override
		public void onPreExecute() {
		}

		@Override
		public Object doInBackground(Object[] objects) {
			String selection = "";
			loaded = AudioLoader.readSongs(AudioLoader.queryAudio(AllSongListActivity.this, null, null, selection));


			// Sorting here keeps the comparator's work off the main thread.
			Collections.sort(loaded,new SongDateComparator(AllSongListActivity.this));

			// The returned string is not read by onPostExecute; completion alone matters.
			return "Executed";
		}

		@Override
		public void onPostExecute(Object result) {
			// songs is replaced before the empty check, so a null or empty load also clears any
			// earlier list reference.
			songs = loaded;
			if (songs == null || songs.size() == 0) {
				recyclerView.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			} else {
				recyclerView.setLayoutManager(new LinearLayoutManager(AllSongListActivity.this, 1, false));
				recyclerView.setHasFixedSize(true);
				adapter = new SongListAdapter2(AllSongListActivity.this, songs);
				adapter.host = AllSongListActivity.this;
				recyclerView.setAdapter(adapter);
			}
		}
	}

}
