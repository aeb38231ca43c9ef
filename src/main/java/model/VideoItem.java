/*
 * Holds one video row and carries it across a Parcel. writeToParcel and CREATOR both follow the
 * constructor's argument order, so the two must change together. The thumbnail bitmap is never
 * written, so it is null in a copy read from a Parcel.
 */
package model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video row of MediaStore, passed between screens as the "video" extra.
 */
public class VideoItem implements Parcelable {

    public long id;
    public String path;
    public String title;
    /** Size in bytes, as text. */
    public String size;
    /** Length in ms. */
    public int duration;
    public String dateAdded;
    /** Thumbnail; not parcelled. */
    public transient Bitmap bitmap;

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote: id, path, title, size, duration, dateAdded.
            return new VideoItem(in.readLong(), in.readString(), in.readString(), in.readString(),
                    in.readInt(), in.readString());
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    /**
     * Leaves duration at 0 and every reference field, bitmap included, null.
     */
    public VideoItem() {
    }

    public VideoItem(long id, String path, String title, String size, int duration, String dateAdded) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.size = size;
        this.duration = duration;
        this.dateAdded = dateAdded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(path);
        out.writeString(title);
        out.writeString(size);
        out.writeInt(duration);
        out.writeString(dateAdded);
    }
}
