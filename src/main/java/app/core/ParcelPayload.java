/*
 * Carries a timestamp, a byte payload, an origin string, a Bundle of extras, an integer code, a
 * duration and a label as a Parcelable. writeToParcel writes them as fields numbered 1 to 7
 * between a begin and a finish header, so a reader can locate each field by its id. Reading back
 * is left to the creator held in CREATOR.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.creator.SwitchingCreator;
import app.parcel.AbstractParcelable;
import app.serialization.ParcelWriter;

public final class ParcelPayload extends AbstractParcelable {

    public static final Parcelable.Creator<ParcelPayload> CREATOR = new SwitchingCreator(15);

    public final long timestamp;
    public byte[] payload;
    public final String origin;
    public final Bundle extras;
    public final int code;
    public final long duration;
    public String label;

    public ParcelPayload(long timestamp, byte[] payload, String origin, Bundle extras, int code, long duration, String label) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.origin = origin;
        this.extras = extras;
        this.code = code;
        this.duration = duration;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishHeader once all seven fields are
        // written, which closes the object.
        int header = ParcelWriter.beginHeader(20293, dest);
        // Primitives get an explicit field header with their byte size (8 for a long, 4 for an
        // int) before the raw write. The array, string and bundle writers take the field id
        // themselves.
        ParcelWriter.writeFieldHeader(dest, 1, 8);
        dest.writeLong(this.timestamp);
        ParcelWriter.writeByteArray(dest, 2, this.payload);
        ParcelWriter.writeString(dest, 3, this.origin);
        ParcelWriter.writeBundle(dest, 4, this.extras);
        ParcelWriter.writeFieldHeader(dest, 5, 4);
        dest.writeInt(this.code);
        ParcelWriter.writeFieldHeader(dest, 6, 8);
        dest.writeLong(this.duration);
        ParcelWriter.writeString(dest, 7, this.label);
        ParcelWriter.finishHeader(header, dest);
    }
}
