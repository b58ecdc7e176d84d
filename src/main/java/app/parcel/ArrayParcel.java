/*
 * Writes a version int and a list of entries as one framed parcel object between beginHeader and
 * finishHeader.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.AbstractParcelable;
import parcelio.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class ArrayParcel extends AbstractParcelable {
    public static final Parcelable.Creator<ArrayParcel> CREATOR = new IdParcelCreator(28);
    public final List entries;
    public final int version;

    public ArrayParcel(int i, ArrayList arrayList) {
        this.version = i;
        this.entries = arrayList;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.beginHeader(20293, parcel);
        // Unlike the sibling parcels, fields here are numbered from 1: version is field 1 and
        // entries is field 2, and readers must use these ids.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeList(parcel, 2, this.entries);
        ParcelWriter.finishHeader(n, parcel);
    }
}
