/*
 * Parcelable pair of an int index and a boolean flag. Both are written as fields 1 and 2 inside
 * one ParcelWriter header, and CREATOR is a ParcelCreator built with 2.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

public final class IntBoolParcel extends parcelable.AbstractParcelable {
    public static final Parcelable.Creator<IntBoolParcel> CREATOR = new ParcelCreator(2);
    public final int index;
    public final boolean enabled;

    public IntBoolParcel(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int n = ParcelWriter.beginHeader(20293, out);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.index);
        ParcelWriter.writeHeader(out, 2, 4);
        // The boolean travels as int 1 for true and 0 for false, after its own writeHeader call.
        out.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishHeader(n, out);
    }
}
