/*
 * Writes a version int under field 2 and a file descriptor under field 3 as one framed parcel
 * object.
 */
package app.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import parcelbase.AbstractParcelable;
import parcelio.ParcelWriter;

public final class FileDescriptorParcel extends AbstractParcelable {
    public static final Parcelable.Creator<FileDescriptorParcel> CREATOR = new IdParcelCreator(29);
    public final ParcelFileDescriptor descriptor;
    public final int version;

    public FileDescriptorParcel(int i, ParcelFileDescriptor parcelFileDescriptor) {
        this.version = i;
        this.descriptor = parcelFileDescriptor;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        // flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE
        ParcelWriter.writeParcelable(parcel, 3, this.descriptor, i | 1);
        ParcelWriter.finishHeader(n, parcel);
    }
}
