/*
 * Holds an int count and a boolean flag as fields 1 and 2. ParcelCreator code 3 reads them back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ParcelWriter;

import parcelbase.AbstractParcelable;

public final class CountFlag extends AbstractParcelable {
    public static final Parcelable.Creator<CountFlag> CREATOR = new ParcelCreator(3);
    public final int count;
    public final boolean enabled;

    public CountFlag(int i2, boolean z) {
        this.count = i2;
        this.enabled = z;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 2, 4);
        // The boolean is stored as a 4-byte int, 1 for true and 0 for false, under a size-4
        // header. The reader side decodes it with readBoolean.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishHeader(beginHeader, parcel);
    }
}
