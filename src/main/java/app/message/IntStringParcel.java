/*
 * Parcelable pairing an int code with a message string. The code is written as int field 1 and the
 * message as string field 2, both within one ParcelWriter header. Reading goes through a
 * ParcelCreator built with 15.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

public final class IntStringParcel extends parcelable.AbstractParcelable {
    public static final Parcelable.Creator<IntStringParcel> CREATOR = new ParcelCreator(15);
    public final int code;
    public final String message;

    public IntStringParcel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int n = ParcelWriter.beginHeader(20293, out);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.code);
        ParcelWriter.writeString(out, 2, this.message);
        ParcelWriter.finishHeader(n, out);
    }
}
