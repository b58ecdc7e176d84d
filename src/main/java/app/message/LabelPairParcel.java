/*
 * Parcelable key and label string pair, written as string fields 1 and 2 between beginHeader and
 * finishHeader. It has no int fields, and CREATOR is a ParcelCreator built with 17.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

public final class LabelPairParcel extends parcelable.AbstractParcelable {
    public static final Parcelable.Creator<LabelPairParcel> CREATOR = new ParcelCreator(17);
    public final String key;
    public final String label;

    public LabelPairParcel(String key, String label) {
        this.key = key;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int n = ParcelWriter.beginHeader(20293, out);
        ParcelWriter.writeString(out, 1, this.key);
        ParcelWriter.writeString(out, 2, this.label);
        ParcelWriter.finishHeader(n, out);
    }
}
