/*
 * Writes a version int under field 2 and a ResourceRef under field 3 as one framed object, opened
 * by beginHeader and closed by finishHeader with the offset it returned.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.AbstractParcelable;
import parcelio.ParcelWriter;

public final class ObjectParcel extends AbstractParcelable {
    public static final Parcelable.Creator<ObjectParcel> CREATOR = new IdParcelCreator(26);
    public final ResourceRef data;
    public final int version;

    public ObjectParcel(int i, ResourceRef resourceRef) {
        this.version = i;
        this.data = resourceRef;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        // The caller's flags pass unchanged to the nested object.
        ParcelWriter.writeParcelable(parcel, 3, this.data, i);
        ParcelWriter.finishHeader(n, parcel);
    }
}
