/*
 * Parcelable entry made of a name, a type string and an int size. They are written as fields 1, 2
 * and 3 in one ParcelWriter header, and CREATOR is a ParcelCreator built with 18.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

public final class NamedEntryParcel extends parcelable.AbstractParcelable {
    public static final Parcelable.Creator<NamedEntryParcel> CREATOR = new ParcelCreator(18);
    public final String name;
    public final String type;
    public final int size;

    public NamedEntryParcel(String name, String type, int size) {
        this.name = name;
        this.type = type;
        this.size = size;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int n = ParcelWriter.beginHeader(20293, out);
        ParcelWriter.writeString(out, 1, this.name);
        ParcelWriter.writeString(out, 2, this.type);
        // Unlike the two strings, the int size needs its own writeHeader call before the raw
        // writeInt.
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(this.size);
        ParcelWriter.finishHeader(n, out);
    }
}
