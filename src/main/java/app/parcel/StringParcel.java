/*
 * Writes a version int under field 2 and a text string under field 3 as one framed parcel object,
 * with every field write falling between beginHeader and finishHeader.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.AbstractParcelable;
import parcelio.ParcelWriter;

public final class StringParcel extends AbstractParcelable {
    public static final Parcelable.Creator<StringParcel> CREATOR = new IdParcelCreator(27);
    public final String text;
    public final int version;

    public StringParcel(int i, String str) {
        this.version = i;
        this.text = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.beginHeader(20293, parcel);
        // This header is written by hand for the raw int that follows, so keep the two together.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeString(parcel, 3, this.text);
        ParcelWriter.finishHeader(n, parcel);
    }
}
