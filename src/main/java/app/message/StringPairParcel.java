/*
 * Parcelable name and value string pair, written as string fields 1 and 2 within a single
 * ParcelWriter header. CREATOR is a ParcelCreator built with 16.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

public final class StringPairParcel extends parcelable.AbstractParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new ParcelCreator(16);
    public final String name;
    public final String value;

    public StringPairParcel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int n = ParcelWriter.beginHeader(20293, out);
        ParcelWriter.writeString(out, 1, this.name);
        ParcelWriter.writeString(out, 2, this.value);
        ParcelWriter.finishHeader(n, out);
    }
}
