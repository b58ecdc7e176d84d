/*
 * Immutable Parcelable value bundling an event's id, title, subtitle, raw payload, points, level
 * and nine nested parcelable parts. The constructor only stores its arguments. writeToParcel emits
 * them as numbered fields 1 to 15, in constructor order, between a beginHeader call and the
 * matching finishHeader call. CREATOR is a ParcelCreator built with 1, and each parcel class shown
 * here passes a different number.
 */
package app.message;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

public final class EventInfo extends parcelable.AbstractParcelable {
    public static final Parcelable.Creator<EventInfo> CREATOR = new ParcelCreator(1);
    public final int id;
    public final String title;
    public final String subtitle;
    public final byte[] payload;
    public final Point[] points;
    public final int level;
    public final Locator locator;
    public final IntStringParcel intString;
    public final StringPairParcel stringPair;
    public final NamedEntryParcel namedEntry;
    public final LabelPairParcel labelPair;
    public final ExtraInfo extraInfo;
    public final MetaInfo metaInfo;
    public final PointsMeta pointsMeta;
    public final ExtraData extraData;

    public EventInfo(int id, String title, String subtitle, byte[] payload,
            Point[] points, int level, Locator locator, IntStringParcel intStringParcel,
            StringPairParcel stringPairParcel, NamedEntryParcel namedEntryParcel,
            LabelPairParcel labelPairParcel, ExtraInfo extraInfo, MetaInfo metaInfo,
            PointsMeta pointsMeta, ExtraData extraData) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        // The payload and points arrays are kept by reference, so a caller that later changes them
        // changes what this object writes.
        this.payload = payload;
        this.points = points;
        this.level = level;
        this.locator = locator;
        this.intString = intStringParcel;
        this.stringPair = stringPairParcel;
        this.namedEntry = namedEntryParcel;
        this.labelPair = labelPairParcel;
        this.extraInfo = extraInfo;
        this.metaInfo = metaInfo;
        this.pointsMeta = pointsMeta;
        this.extraData = extraData;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value from beginHeader must reach finishHeader at the end, so every field write has
        // to stay between these two calls.
        int n = ParcelWriter.beginHeader(20293, out);
        // Int fields 1 and 6 each take a writeHeader call with the field number and 4, followed
        // directly by the raw out.writeInt. Strings, arrays and parcelables use their own
        // ParcelWriter calls instead.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.id);
        ParcelWriter.writeString(out, 2, this.title);
        ParcelWriter.writeString(out, 3, this.subtitle);
        ParcelWriter.writeByteArray(out, 4, this.payload);
        ParcelWriter.writeTypedArray(out, 5, this.points, flags);
        ParcelWriter.writeHeader(out, 6, 4);
        out.writeInt(this.level);
        // Every nested parcelable gets the caller's flags passed through unchanged.
        ParcelWriter.writeParcelable(out, 7, this.locator, flags);
        ParcelWriter.writeParcelable(out, 8, this.intString, flags);
        ParcelWriter.writeParcelable(out, 9, this.stringPair, flags);
        ParcelWriter.writeParcelable(out, 10, this.namedEntry, flags);
        ParcelWriter.writeParcelable(out, 11, this.labelPair, flags);
        ParcelWriter.writeParcelable(out, 12, this.extraInfo, flags);
        ParcelWriter.writeParcelable(out, 13, this.metaInfo, flags);
        ParcelWriter.writeParcelable(out, 14, this.pointsMeta, flags);
        ParcelWriter.writeParcelable(out, 15, this.extraData, flags);
        ParcelWriter.finishHeader(n, out);
    }
}
