package adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLConnection;
import java.util.ArrayList;

import a5.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import ua.AudioActionCallback;
import wa.VideoItem;

/**
 * Rows of video items queued for joining. Each row shows the name, a video or audio badge and a
 * thumbnail, and its cancel icon asks the listener to remove the item.
 */
public class JoinPreviewAdapter extends RecyclerView.Adapter{
    public AudioActionCallback listener;
    public ArrayList<VideoItem> items;
    public Context context;

    public JoinPreviewAdapter(Context context, ArrayList<VideoItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final JoinPreviewViewHolder holder = (JoinPreviewViewHolder) viewHolder;
        holder.titleText.setText(items.get(position).name);
        try {
            // MIMEタイプを読み込む
            String audiovideoFilePath = items.get(position).path;
            boolean isVideo2 = false;
            try {
                // The guess uses only the file name's extension. An unknown extension returns
                // null, and the item is then treated as audio.
                String mediaType = URLConnection.guessContentTypeFromName(audiovideoFilePath);
                if (mediaType != null) {
                    isVideo2 = mediaType.startsWith("video");
                }
            } catch (Exception e) {
                // Any failure while guessing also counts as not video, so the audio branch runs.
                isVideo2 = false;
            }


            if (isVideo2) {
                holder.videoImage.setImageResource(R.drawable.ic_video_dash);
                n2.b_2 videoRequest = n2.g_2.f(context).e(items.get(position).path).j();

                videoRequest.j(new x2.g_2(new b3.p_2(6000000), n2.g_2.d(context).c, r2.a_2.PREFER_ARGB_8888));
                videoRequest.m = R.drawable.ic_small_logo;
                videoRequest.d(holder.albumImage);
            } else {
                holder.videoImage.setImageResource(R.drawable.ic_audio_dash);
                n2.k_2 glide = n2.g_2.f(context);
                long albumId = items.get(position).id;
                Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
                Uri imageUri = ContentUris.withAppendedId(albumArtUri, albumId);
                n2.d imgwithCacheKey2 = glide.e(imageUri.toString());
                imgwithCacheKey2.q = l3.e_2.b;
                imgwithCacheKey2.m = R.mipmap.main10;
                imgwithCacheKey2.d(holder.albumImage);
            }
        } catch (Exception e) {
            // Any failure while setting up the badge or thumbnail is only logged. The cancel
            // listener below is still attached.
            Log.e("error", "error");
        }
        // Built on every bind so that removal uses the position this holder shows now.
        holder.cancelImage.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = DialogLayoutHelper.inflate(viewGroup, R.layout.join_preview_list_item, viewGroup, false);
        return new JoinPreviewViewHolder(itemView);
    }

    public class JoinPreviewViewHolder extends RecyclerView.ViewHolder {
        public MyTextView titleText;
        public MyTextView artistText;
        public SelectableRoundedImageView albumImage;
        public ImageView cancelImage;
        public ImageView videoImage;

        public JoinPreviewViewHolder(View itemView) {
            super(itemView);
            titleText = (MyTextView) itemView.findViewById(R.id.song_name);
            artistText = (MyTextView) itemView.findViewById(R.id.artist_name);
            RelativeLayout celllayout = (RelativeLayout) itemView.findViewById(R.id.celllayout);
            albumImage = (SelectableRoundedImageView) itemView.findViewById(R.id.album_image);
            cancelImage = (ImageView) itemView.findViewById(R.id.cancel_song);
            videoImage = (ImageView) itemView.findViewById(R.id.video_image);
            // The video badge is always shown and the artist line is hidden, because this list has
            // no artist.
            videoImage.setVisibility(View.VISIBLE);
            artistText.setVisibility(View.GONE);
        }

    }


}
