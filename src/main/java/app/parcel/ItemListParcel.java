/*
 * Writes a count and a list as one framed parcel object, with the count under field 2 and the list
 * under field 3, between beginHeader and the finishHeader call that takes the offset beginHeader
 * returned.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.AbstractParcelable;
import parcelio.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class ItemListParcel extends AbstractParcelable {
    public static final Parcelable.Creator<ItemListParcel> CREATOR = new IdParcelCreator(25);
    public final int count;
    public final List items;

    public ItemListParcel(int i, ArrayList arrayList) {
        this.count = i;
        this.items = arrayList;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.beginHeader(20293, parcel);
        // This header is written by hand, so it must come directly before the raw writeInt.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeList(parcel, 3, this.items);
        ParcelWriter.finishHeader(n, parcel);
    }
}
