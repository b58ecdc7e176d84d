/*
 * Writes a version int under field 2 and an ItemRecord under field 3 as one framed parcel object.
 * Unlike its id-based siblings, its creator is a ParcelCreator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.AbstractParcelable;
import parcelio.ParcelWriter;

public final class ValueParcel extends AbstractParcelable {
    public static final Parcelable.Creator<ValueParcel> CREATOR = new ParcelCreator(0);
    public final ItemRecord value;
    public final int version;

    public ValueParcel(int i, ItemRecord item) {
        this.version = i;
        this.value = item;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        // The flags pass through unchanged, so the record is written with the caller's flags.
        ParcelWriter.writeParcelable(parcel, 3, this.value, i);
        ParcelWriter.finishHeader(n, parcel);
    }
}
