/*
 * Holds the fields of one audio row and carries them across a Parcel. writeToParcel writes eleven
 * fields in the argument order of the first constructor, then name and mimeType. CREATOR reads
 * them back in that same order, so a field added on one side must be added at the same place on
 * the other.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio row of MediaStore, passed between screens as the "song" extra.
 */
public class AudioItem implements Parcelable {

    public long id;
    public long albumId;
    public int artistId;
    public String title;
    /** Name shown for the song; the title unless given apart. */
    public String name;
    public String artist;
    public String album;
    /** Length in ms; -1 for an item not read from MediaStore. */
    public int duration = -1;
    public int trackNumber;
    public String path;
    public int dateAdded;
    /** Size in bytes, as text. */
    public String size;
    public String mimeType;

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            // The first eleven reads feed the first constructor in its argument order. That
            // constructor sets name to the title, and the next line overwrites it with the
            // parcelled name, so a null name comes back as null rather than as the title.
            AudioItem item = new AudioItem(in.readLong(), in.readLong(), in.readInt(), in.readString(),
                    in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(),
                    in.readInt(), in.readString());
            item.name = in.readString();
            item.mimeType = in.readString();
            return item;
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    /**
     * Leaves every field at its default, so duration stays -1.
     */
    public AudioItem() {
    }

    public AudioItem(long id, long albumId, int artistId, String title, String artist, String album,
                     int duration, int trackNumber, String path, int dateAdded, String size) {
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.title = title;
        this.name = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.path = path;
        this.dateAdded = dateAdded;
        this.size = size;
    }

    /**
     * Leaves artistId and trackNumber at 0, and takes a name that may differ from the title.
     */
    public AudioItem(long id, int duration, String artist, String title, String album, long albumId,
                     String name, String size, String mimeType, int dateAdded, String path) {
        this.id = id;
        this.duration = duration;
        this.artist = artist;
        this.title = title;
        this.album = album;
        this.albumId = albumId;
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
        this.dateAdded = dateAdded;
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(albumId);
        out.writeInt(artistId);
        out.writeString(title);
        out.writeString(artist);
        out.writeString(album);
        out.writeInt(duration);
        out.writeInt(trackNumber);
        out.writeString(path);
        out.writeInt(dateAdded);
        out.writeString(size);
        // name and mimeType go last because CREATOR reads them only after building the item.
        out.writeString(name);
        out.writeString(mimeType);
    }
}
