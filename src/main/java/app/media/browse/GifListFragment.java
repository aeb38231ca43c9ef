/*
 * Shows the entries in AppApplication.createdGifDir as a vertical list that can be played, shared
 * or deleted. LoadGifsTask builds one FolderItem with name and absolute path per entry in the
 * background. onPostExecute then either shows the no-data layout or binds a FolderListAdapter
 * tagged Gif, with this fragment as its callback. Selecting an entry opens PlayGIFActivity,
 * sharing goes through MediaUtils.shareGif, and deleting first asks for confirmation in a dialog.
 */
package app.media.browse;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import adapter.FolderListAdapter;
import util.FileNameUtils;
import app.helper.MediaUtils;
import callback.FolderItemListener;
import model.FolderItem;
import jp.gartenia.android.video_editor_pro.Activity.PlayGIFActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class GifListFragment extends androidx.fragment.app.Fragment implements FolderItemListener {
   /**
    * Null until LoadGifsTask finishes. After that it is never null, because doInBackground always
    * assigns a list, possibly an empty one.
    */
   public ArrayList<FolderItem> gifList;
   public FolderListAdapter adapter;
   public RelativeLayout noDataLayout;
   public RecyclerView recyclerView;
   public View rootView;

   public class LoadGifsTask extends AsyncTask<String, String, String> {

      @Override
      public String doInBackground(String... params) {
         GifListFragment getPaths = GifListFragment.this;
         Objects.requireNonNull(getPaths);
         ArrayList<FolderItem> arrayList = new ArrayList<>();
         // Every entry is listed, including subfolders and dot files. A missing or unreadable
         // folder makes listFiles return null, which leaves the list empty.
         File[] fileList = new File(AppApplication.createdGifDir).listFiles();
         if (fileList != null) {
            // Row order follows listFiles, which guarantees no particular order.
            for (int i = 0; i < fileList.length; i++) {
               FolderItem item = new FolderItem();
               item.name = fileList[i].getName();
               item.path = fileList[i].getAbsolutePath();
               arrayList.add(item);
            }
         }
         getPaths.gifList = arrayList;
         return "Executed";
      }

      @Override
      public void onPreExecute() {
      }

      @Override
      public void onPostExecute(String result) {
         // 8 and 0 are View.GONE and View.VISIBLE, so an empty folder hides the list and shows the
         // placeholder.
         if (gifList == null || gifList.size() == 0) {
            recyclerView.setVisibility(8);
            noDataLayout.setVisibility(0);
            return;
         }
         recyclerView.setLayoutManager(new LinearLayoutManager(GifListFragment.this.getContext()));
         recyclerView.setHasFixedSize(true);
         adapter = new FolderListAdapter(GifListFragment.this.getContext(), gifList, "Gif");
         // Registers this fragment as the adapter's FolderItemListener.
         adapter.callback = GifListFragment.this;
         recyclerView.setAdapter(adapter);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(jp.gartenia.android.video_editor_pro.R.layout.join_audio_fragment, container, false);
      recyclerView = (RecyclerView) rootView.findViewById(jp.gartenia.android.video_editor_pro.R.id.join_audio_list);
      noDataLayout = (RelativeLayout) rootView.findViewById(jp.gartenia.android.video_editor_pro.R.id.no_data_relative);
      new LoadGifsTask().execute("");
      return rootView;
   }

   @Override
   public void onFolderShare(FolderItem videoItem, int position) {
      // A null item is ignored, not shared.
      if (videoItem != null) {
         MediaUtils.shareGif(getContext(), videoItem.path);
      }
   }

   @Override
   public void onFolderDelete(final FolderItem videoItem, int position) {
      // DeleteFileClickListener later receives this position together with the item.
      final int i = position;
      if (videoItem != null) {
         final Dialog dialog = new Dialog(getContext(), jp.gartenia.android.video_editor_pro.R.style.NewDialog);
         FileNameUtils.setupDialog(dialog, jp.gartenia.android.video_editor_pro.R.layout.permission_alert, false, -1, -2);
         // The cancel icon gets SavedFileListDismissListener and the cancel text gets
         // CancelDialogListener. The OK text, relabelled with the delete string in capitals, gets
         // DeleteFileClickListener.
         dialog.findViewById(jp.gartenia.android.video_editor_pro.R.id.cancel_image).setOnClickListener(new SavedFileListDismissListener(this, dialog));
         MyTextView okText = (MyTextView) dialog.findViewById(jp.gartenia.android.video_editor_pro.R.id.ok_text);
         okText.setAllCaps(true);
         okText.setText(getResources().getString(jp.gartenia.android.video_editor_pro.R.string.delete));
         final MyTextView cancelText = (MyTextView) dialog.findViewById(jp.gartenia.android.video_editor_pro.R.id.cancel_text);
         cancelText.setVisibility(View.VISIBLE);
         ((MyTextView) dialog.findViewById(jp.gartenia.android.video_editor_pro.R.id.message_text)).setText(getResources().getString(jp.gartenia.android.video_editor_pro.R.string.delete_alert) + " " + videoItem.name + " ?");
         cancelText.setOnClickListener(new CancelDialogListener(this, dialog));
         okText.setOnClickListener(new DeleteFileClickListener(this, dialog, videoItem, i));
         dialog.show();
      }
   }

   @Override
   public void onFolderSelected(String path) {
      // A null path starts nothing. Otherwise PlayGIFActivity receives the path and the from_where
      // tag gif_fragment.
      if (path != null) {
         Intent intent = new Intent(getContext(), PlayGIFActivity.class);
         intent.putExtra("play_path", path);
         intent.putExtra("from_where", "gif_fragment");
         startActivity(intent);
      }
   }
}
