/*
 * Holds an int code and a string label and writes them as parcel fields 2 and 3. ParcelCreator
 * code 1 reads those fields back into a new instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ParcelWriter;

import parcelbase.AbstractParcelable;

public final class CodeLabel extends AbstractParcelable {
    public static final Parcelable.Creator<CodeLabel> CREATOR = new ParcelCreator(1);
    public final int code;
    public final String label;

    public CodeLabel(int i2, String str) {
        this.code = i2;
        this.label = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        // Field 2 is written as a header with size 4 followed by the raw int. The string field
        // writes its own header. finishHeader closes the object using the position returned by
        // beginHeader.
        int beginHeader = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.finishHeader(beginHeader, parcel);
    }
}
