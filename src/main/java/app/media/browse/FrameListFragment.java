/*
 * Lists the image files saved in AppApplication.imageEffectDir as a two-column grid of previews,
 * and opens FramePreviewActivity when one is chosen. LoadFrameListTask scans the folder in the
 * background. onPostExecute then stores the result in frameList and in the static framePaths
 * before binding a PathPreviewAdapter or showing the no-data layout. The view fields, adapter and
 * framePaths are static, so all instances share them and each onCreateView overwrites them.
 */
package app.media.browse;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import adapter.PathPreviewAdapter;
import ua.AudioActionCallback;
import model.AudioItem;
import model.VideoItem;
import jp.gartenia.android.video_editor_pro.Activity.FramePreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;

public class FrameListFragment extends androidx.fragment.app.Fragment implements AudioActionCallback {
   public static RecyclerView recyclerView;
   public static RelativeLayout noDataLayout;
   public static PathPreviewAdapter adapter;
   public static ArrayList<String> framePaths;
   public View rootView;
   public ArrayList<String> frameList;

   public class LoadFrameListTask extends AsyncTask<String, String, String> {

      @Override
      public String doInBackground(String... params) {
         FrameListFragment getPaths = FrameListFragment.this;
         Objects.requireNonNull(getPaths);
         ArrayList<String> found = new ArrayList<>();
         // listFiles returns null for a missing or unreadable folder. That leaves found empty,
         // which leads to the no-data layout.
         File[] list = new File(AppApplication.imageEffectDir).listFiles();
         if (list != null) {
            for (int i = 0; i < list.length; i++) {
               // Subfolders are skipped, and so is the .nomedia marker in any letter case.
               if (list[i].isFile() && !list[i].getName().equalsIgnoreCase(".nomedia")) {
                  found.add(list[i].getAbsolutePath());
               }
            }
         }
         // onPostExecute makes the static framePaths refer to this same list.
         getPaths.frameList = found;
         return "Executed";
      }

      @Override
      public void onPreExecute() {
      }

      @Override
      public void onPostExecute(String result) {
         framePaths = frameList;
         if (frameList == null || frameList.size() == 0) {
            recyclerView.setVisibility(8);
            noDataLayout.setVisibility(0);
            return;
         }
         // Two previews per row, and the adapter gets the same list that framePaths now holds.
         recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
         recyclerView.setHasFixedSize(true);
         adapter = new PathPreviewAdapter(getContext(), frameList);
         adapter.listener = FrameListFragment.this;
         recyclerView.setAdapter(adapter);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(jp.gartenia.android.video_editor_pro.R.layout.join_audio_fragment, container, false);
      recyclerView = (RecyclerView) rootView.findViewById(jp.gartenia.android.video_editor_pro.R.id.join_audio_list);
      noDataLayout = (RelativeLayout) rootView.findViewById(jp.gartenia.android.video_editor_pro.R.id.no_data_relative);
      // framePaths stays empty until the task publishes its list on the main thread.
      framePaths = new ArrayList<>();
      new LoadFrameListTask().execute("");
      return rootView;
   }

   @Override
   public void onRemoveVideo(VideoItem videoItem, int position) {

   }

   /**
    * Reached through the AudioActionCallback interface given to the adapter. Only position is
    * passed on, together with the folder path and the frome_where tag image_effect_fragment.
    */
   @Override
   public void onRemoveAudio(AudioItem audioItem, int position) {
      Intent in = new Intent(getContext(), FramePreviewActivity.class);
      in.putExtra("save_path", AppApplication.imageEffectDir);
      in.putExtra("frome_where", "image_effect_fragment");
      in.putExtra("position", position);
      startActivity(in);
   }

}
