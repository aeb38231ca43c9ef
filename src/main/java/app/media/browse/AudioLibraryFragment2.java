package app.media.browse;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapter.SongListAdapter;
import util.FileNameUtils;
import app.helper.MediaUtils;
import listener.ItemActionListener;
import loader.AudioLoader;
import model.AudioItem;
import model.VideoItem;
import jp.gartenia.android.video_editor_pro.Activity.PlayNowActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

/**
 * Lists audio from the speed-audio directory. Tapping an entry plays it, and deleting one asks for
 * confirmation first.
 */
public class AudioLibraryFragment2 extends androidx.fragment.app.Fragment implements ItemActionListener {
   public ArrayList<AudioItem> audioList;
   public SongListAdapter adapter;
   public RelativeLayout noDataLayout;
   public RecyclerView recyclerView;
   public View rootView;

   public class LoadAudioLibraryTask extends AsyncTask<String, String, String> {

      @Override
      public String doInBackground(String... params) {
         AudioLibraryFragment2 audioListActivity = AudioLibraryFragment2.this;
         // The loaded list replaces audioList. A null result is handled in onPostExecute.
         audioListActivity.audioList = AudioLoader.loadAudios(audioListActivity.getContext(), AppApplication.speedAudioDir);
         return "Executed";
      }

      @Override
      public void onPreExecute() {
      }

      @Override
      public void onPostExecute(String result) {
         // A null or empty list shows the no-data layout instead and sets no adapter.
         if (audioList == null || audioList.size() == 0) {
            recyclerView.setVisibility(8);
            noDataLayout.setVisibility(0);
            return;
         }
         recyclerView.setLayoutManager(new LinearLayoutManager(AudioLibraryFragment2.this.getContext()));
         recyclerView.setHasFixedSize(true);
         adapter = new SongListAdapter(AudioLibraryFragment2.this.getContext(), audioList);
         // This fragment receives the adapter's item clicks and delete requests.
         adapter.listener = AudioLibraryFragment2.this;
         recyclerView.setAdapter(adapter);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(jp.gartenia.android.video_editor_pro.R.layout.join_audio_fragment, container, false);
      recyclerView = (RecyclerView) rootView.findViewById(jp.gartenia.android.video_editor_pro.R.id.join_audio_list);
      noDataLayout = (RelativeLayout) rootView.findViewById(jp.gartenia.android.video_editor_pro.R.id.no_data_relative);
      new LoadAudioLibraryTask().execute("");
      return rootView;
   }


   @Override
   public void onAudioClick(AudioItem audioItem, int position) {
      // getFileExtension must not return null here, or the equals calls below throw.
      String extension = MediaUtils.getFileExtension(audioItem.path);
      if (extension.equals("flac")) {
         Intent intent = FileNameUtils.newIntent("android.intent.action.VIEW");
         // getUriForFile throws IllegalArgumentException if the file lies outside the paths
         // configured for this FileProvider authority.
         intent.setDataAndType(FileProvider.getUriForFile(getContext(), getString(jp.gartenia.android.video_editor_pro.R.string.file_provider), new File(audioItem.path)), "audio/*");
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         startActivity(intent);
         return;
      }
      // m4a files open the player with the "video" tag. Every other non-FLAC extension uses
      // "audio".
      openPlayer(extension.equals("m4a") ? "video" : "audio", audioItem.path);
   }

   /**
    * Header and footer callbacks do not apply to this list and do nothing.
    */
   @Override
   public void onItemClick(VideoItem videoItem, int position) {

   }

   @Override
   public void onDeleteClick(VideoItem videoItem, int position) {

   }

   @Override
   public void onDelete(final AudioItem audioItem, int position) {
      final int i = position;
      final Dialog dialog = new Dialog(getContext(), jp.gartenia.android.video_editor_pro.R.style.NewDialog);
      FileNameUtils.setupDialog(dialog, jp.gartenia.android.video_editor_pro.R.layout.permission_alert, false, -1, -2);
      dialog.findViewById(jp.gartenia.android.video_editor_pro.R.id.cancel_image).setOnClickListener(new HideDialogListener(this, dialog));
      MyTextView okText = (MyTextView) dialog.findViewById(jp.gartenia.android.video_editor_pro.R.id.ok_text);
      okText.setAllCaps(true);
      okText.setText(getResources().getString(jp.gartenia.android.video_editor_pro.R.string.delete));
      final MyTextView cancelText = (MyTextView) dialog.findViewById(jp.gartenia.android.video_editor_pro.R.id.cancel_text);
      cancelText.setVisibility(View.VISIBLE);
      ((MyTextView) dialog.findViewById(jp.gartenia.android.video_editor_pro.R.id.message_text)).setText(getResources().getString(jp.gartenia.android.video_editor_pro.R.string.delete_alert) + " " + audioItem.name + " ?");
      // The cancel text only closes the dialog; the OK text is the only control that deletes.
      cancelText.setOnClickListener(new AudioLibraryDismissListener(this, dialog));
      okText.setOnClickListener(new AudioLibraryDeleteListener(this, dialog, i));
      dialog.show();
   }



   /**
    * Starts PlayNowActivity with the given from_where tag and the file path.
    */
   public final void openPlayer(String fromWhere, String path) {
      Intent intent = new Intent(getContext(), PlayNowActivity.class);
      intent.putExtra("from_where", fromWhere);
      intent.putExtra("play_path", path);
      startActivity(intent);
   }
}
