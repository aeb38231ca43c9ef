// Stand-in for uCrop's aspect-ratio option (the app's code names it ka.a_2): a title and a
// width:height ratio, passed to UCropActivity in a Parcelable list.
package ka;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable {
    private final String title;
    private final float x;
    private final float y;

    public a_2(String title, float x, float y) {
        this.title = title;
        this.x = x;
        this.y = y;
    }

    public String getTitle() {
        return title;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel in) {
            return new a_2(in.readString(), in.readFloat(), in.readFloat());
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
}
