/*
 * Holds a byte array with an int offset and length and writes them as fields 1, 2 and 3.
 * ParcelCreator code 2 reconstructs the instance, taking the array first in the constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ParcelWriter;

import parcelbase.AbstractParcelable;

public final class ByteRange extends AbstractParcelable {
    public static final Parcelable.Creator<ByteRange> CREATOR = new ParcelCreator(2);
    public final byte[] data;
    public final int length;
    public final int offset;

    public ByteRange(byte[] bArr, int i2, int length) {
        this.offset = i2;
        this.length = length;
        this.data = bArr;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Offset and length each take a size-4 header followed by the int. The array field comes
        // last. finishHeader closes the object using the position that beginHeader returned.
        int beginHeader = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.offset);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.length);
        ParcelWriter.writeByteArray(parcel, 3, this.data);
        ParcelWriter.finishHeader(beginHeader, parcel);
    }
}
