/*
 * Shows media items queued for joining, and each row picks video or audio handling from the MIME
 * type guessed from its file name. Videos get a video icon and a frame decoded from the file;
 * anything else gets an audio icon and album art looked up by the item's id. Each remove icon gets
 * an ItemClickListener that reports through the public listener field, so that field must be set
 * before a tap. Artist text is hidden in every row.
 */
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

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;
import ua.AudioActionCallback;
import model.VideoItem;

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
        holder.titleText.setText(items.get(position).title);
        try {
            // MIMEタイプを読み込む
            String audiovideoFilePath = items.get(position).path;
            boolean isVideo2 = false;
            try {
                // The guess uses only the file name's extension, not the file contents; an unknown
                // or missing extension gives null, and the item is then handled as audio.
                String mediaType = URLConnection.guessContentTypeFromName(audiovideoFilePath);
                if (mediaType != null) {
                    // Any type that begins with "video", such as video/mp4, takes the video
                    // branch; audio, image and all other types fall through to the audio branch.
                    isVideo2 = mediaType.startsWith("video");
                }
            } catch (Exception e) {
                isVideo2 = false;
            }


            if (isVideo2) {
                holder.videoImage.setImageResource(R.drawable.ic_video_dash);
                // asBitmap with a FileDescriptorBitmapDecoder around a VideoBitmapDecoder makes
                // Glide open the file and decode a single frame as the thumbnail, instead of
                // reading the file as an image.
                com.bumptech.glide.BitmapTypeRequest<String> videoRequest = com.bumptech.glide.Glide.with(context).load(items.get(position).path).asBitmap();

                videoRequest.videoDecoder(new com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder(new com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder(6000000), com.bumptech.glide.Glide.get(context).getBitmapPool(), com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
                videoRequest.placeholder(R.drawable.ic_small_logo);
                videoRequest.into(holder.albumImage);
            } else {
                holder.videoImage.setImageResource(R.drawable.ic_audio_dash);
                com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(context);
                // The media item's id, not a separate album id, is the value appended to the
                // albumart path here.
                long albumId = items.get(position).id;
                Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
                Uri imageUri = ContentUris.withAppendedId(albumArtUri, albumId);
                com.bumptech.glide.DrawableTypeRequest<String> imgwithCacheKey2 = glide.load(imageUri.toString());
                imgwithCacheKey2.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                imgwithCacheKey2.placeholder(R.mipmap.main10);
                imgwithCacheKey2.into(holder.albumImage);
            }
        } catch (Exception e) {
            Log.e("error", "error");
        }
        // Attached outside the try so the remove icon works even when loading the preview failed.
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

    /**
     * Holds the row views; the constructor always shows the type icon and hides the artist text,
     * because bind never fills the artist.
     */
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
            videoImage.setVisibility(View.VISIBLE);
            artistText.setVisibility(View.GONE);
        }

    }


}
