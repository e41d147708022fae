/*
 * Carries a named two-dimensional offset and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step: the name is written
 * first, then x, then y, and they are read back in that same order.
 */
package app.imaging;

import android.os.Parcel;
import android.os.Parcelable;

public class Offset2D implements Parcelable {
    private final String name;
    private final float x, y;

    public Offset2D(String name, float x, float y) {
        this.name=name;
        this.x = x;
        this.y = y;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public static final Creator<Offset2D> CREATOR = new Creator<Offset2D>() {
        @Override
        public Offset2D createFromParcel(Parcel in) {
            return new Offset2D(in);
        }

        @Override
        public Offset2D[] newArray(int size) {
            return new Offset2D[size];
        }
    };

    /**
     * The reads must mirror writeToParcel exactly, because a Parcel holds no field tags. Swapping
     * x and y here would silently swap the coordinates.
     */
    protected Offset2D(Parcel in) {
        name = in.readString();
        x=in.readFloat();
        y=in.readFloat();
    }
}
