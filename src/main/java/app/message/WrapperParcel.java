/*
 * Parcelable wrapping a single Payload, written as nested parcelable field 1 with the caller's
 * flags, between beginHeader and finishHeader. CREATOR is a ParcelCreator built with 4.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

public final class WrapperParcel extends parcelable.AbstractParcelable {
    public static final Parcelable.Creator<WrapperParcel> CREATOR = new ParcelCreator(4);
    public final Payload inner;

    public WrapperParcel(Payload inner) {
        this.inner = inner;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int n = ParcelWriter.beginHeader(20293, out);
        ParcelWriter.writeParcelable(out, 1, this.inner, flags);
        ParcelWriter.finishHeader(n, out);
    }
}
