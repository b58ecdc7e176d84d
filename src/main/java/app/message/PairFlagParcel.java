/*
 * Parcelable combining a LevelEnum, a ModeEnum and a boolean, written as four numbered fields
 * inside one ParcelWriter header. Fields 1 and 2 go through writeParcelable, field 3 carries a
 * fixed int, and field 4 carries the flag.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

public final class PairFlagParcel extends parcelable.AbstractParcelable {
    public static final Parcelable.Creator<PairFlagParcel> CREATOR = new ParcelCreator(3);
    public final LevelEnum first;
    public final ModeEnum second;
    public final boolean flag;

    public PairFlagParcel(LevelEnum first, ModeEnum second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int n = ParcelWriter.beginHeader(20293, out);
        // Both enum values are written as nested parcelables, with the caller's flags passed on.
        ParcelWriter.writeParcelable(out, 1, this.first, flags);
        ParcelWriter.writeParcelable(out, 2, this.second, flags);
        // Field 3 is always written as 1.
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(1);
        ParcelWriter.writeHeader(out, 4, 4);
        // True is written as 1 and false as 0, so fields 3 and 4 hold the same value when the flag
        // is true.
        out.writeInt(this.flag ? 1 : 0);
        ParcelWriter.finishHeader(n, out);
    }
}
