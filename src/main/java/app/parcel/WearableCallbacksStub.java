/*
 * Receives calls on the wearable callbacks binder interface and turns each incoming transaction
 * into a typed callback. dispatchTransaction decodes one payload with ParcelCodec, using the
 * CREATOR that belongs to the transaction code. It then either hands that payload to one of the
 * on* methods or throws the error built by Errors.unsupportedCall. Every on* method throws
 * UnsupportedOperationException here, so a subclass must override each callback whose code it may
 * receive. Only a dispatched callback that returns normally gets a no-exception reply.
 */
package app.parcel;

import android.os.Parcel;

import app.binder.BinderStub;
import app.parceling.ParcelCodec;
import app.util.Errors;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class WearableCallbacksStub extends BinderStub implements WearableCallbacks {
    
    /**
     * Ties the stub to the callbacks interface descriptor, and the codes handled in
     * dispatchTransaction are transaction codes under that descriptor.
     */
    public WearableCallbacksStub() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks", 7);
    }
    
    /**
     * Reached from transaction code 15 with a decoded EventInfo. Code 16 carries the same type but
     * is never routed here.
     */
    @Override
    public void onEvent(final EventInfo eventInfo) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Reached from transaction code 14.
     */
    @Override
    public void onBatch(final ResultBatch resultBatch) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Reached from transaction code 18.
     */
    @Override
    public void onDetails(final DetailInfo detailInfo) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Reached from transaction code 7.
     */
    @Override
    public void onUpdate(final PairCount pairCount) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached from transaction code 22.
     */
    @Override
    public void onSummary(final SummaryInfo summaryInfo) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Reached from transaction code 6.
     */
    @Override
    public void onCapabilities(final CapabilityResponse capabilityResponse) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Reached from transaction code 11, with a Status decoded through the Play services
     * Status.CREATOR rather than one of this package's types.
     */
    @Override
    public void onStatus(final Status status) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Reached from transaction code 10.
     */
    @Override
    public void onSnapshot(final SnapshotInfo snapshotInfo) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Reached from transaction code 3.
     */
    @Override
    public void onItem(final ItemRef itemRef) {
        throw new UnsupportedOperationException();
    }
    
    // Reads the payload of each transaction; codes without a handler here fail after the read.
    @Override
    public final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2) {
        // n is the transaction code, parcel holds the incoming arguments and parcel2 the reply. A
        // code with no case, such as 1, 21 or 49, returns false without touching either parcel.
        switch (n) {
            case 2: {
                // Codes without a callback still decode their payload first. A payload that fails
                // to decode raises its own error before the unsupported-call error, and parcel2 is
                // never written.
                ParcelCodec.readTyped(parcel, ConfigResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 3: {
                // Every handled code follows the same order: decode, run enforceNoDataAvail on the
                // argument parcel, then invoke the callback. The callback runs only when both
                // earlier steps succeed.
                final ItemRef itemRef = (ItemRef) ParcelCodec.readTyped(parcel, ItemRef.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                this.onItem(itemRef);
                break;
            }
            case 4: {
                ParcelCodec.readTyped(parcel, PutResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 5: {
                ParcelCodec.readTyped(parcel, DataHolder.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 6: {
                final CapabilityResponse capabilityResponse = (CapabilityResponse) ParcelCodec.readTyped(parcel, CapabilityResponse.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                this.onCapabilities(capabilityResponse);
                break;
            }
            case 7: {
                final PairCount pairCount = (PairCount) ParcelCodec.readTyped(parcel, PairCount.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                this.onUpdate(pairCount);
                break;
            }
            case 8: {
                ParcelCodec.readTyped(parcel, ItemQueryResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 9: {
                ParcelCodec.readTyped(parcel, DeleteResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 10: {
                final SnapshotInfo snapshotInfo = (SnapshotInfo) ParcelCodec.readTyped(parcel, SnapshotInfo.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                this.onSnapshot(snapshotInfo);
                break;
            }
            case 11: {
                final Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                this.onStatus(status);
                break;
            }
            case 12: {
                ParcelCodec.readTyped(parcel, ConfigListResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 13: {
                ParcelCodec.readTyped(parcel, NodeResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 14: {
                final ResultBatch resultBatch = (ResultBatch) ParcelCodec.readTyped(parcel, ResultBatch.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                this.onBatch(resultBatch);
                break;
            }
            case 15: {
                final EventInfo eventInfo = (EventInfo) ParcelCodec.readTyped(parcel, EventInfo.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                this.onEvent(eventInfo);
                break;
            }
            case 16: {
                // Same payload type as code 15, but only 15 is dispatched, so this code always
                // ends in the unsupported-call error.
                ParcelCodec.readTyped(parcel, EventInfo.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 17: {
                ParcelCodec.readTyped(parcel, FdResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 18: {
                final DetailInfo detailInfo = (DetailInfo) ParcelCodec.readTyped(parcel, DetailInfo.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                this.onDetails(detailInfo);
                break;
            }
            case 19: {
                ParcelCodec.readTyped(parcel, SyncOptionResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 20: {
                ParcelCodec.readTyped(parcel, SyncStatusResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            // Codes 21, 24, 25, 31 to 33 and 44 to 45 have no case and fall to the default branch,
            // returning false.
            case 22: {
                final SummaryInfo summaryInfo = (SummaryInfo) ParcelCodec.readTyped(parcel, SummaryInfo.CREATOR);
                ParcelCodec.enforceNoDataAvail(parcel);
                this.onSummary(summaryInfo);
                break;
            }
            case 23: {
                ParcelCodec.readTyped(parcel, ChannelResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 26: {
                ParcelCodec.readTyped(parcel, ChannelOpenResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 27: {
                ParcelCodec.readTyped(parcel, CloseResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 28: {
                ParcelCodec.readTyped(parcel, InputStreamResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 29: {
                ParcelCodec.readTyped(parcel, OutputStreamResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 30: {
                ParcelCodec.readTyped(parcel, StreamResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 34: {
                ParcelCodec.readTyped(parcel, StorageResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 35: {
                ParcelCodec.readTyped(parcel, DataItemResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 36: {
                ParcelCodec.readTyped(parcel, ReceiveResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 37: {
                ParcelCodec.readTyped(parcel, ListResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 38: {
                ParcelCodec.readTyped(parcel, EntryResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 39: {
                ParcelCodec.readTyped(parcel, ExtraResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 40: {
                ParcelCodec.readTyped(parcel, LinkResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 41: {
                ParcelCodec.readTyped(parcel, DeviceResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 42: {
                ParcelCodec.readTyped(parcel, EndpointResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 43: {
                ParcelCodec.readTyped(parcel, ZoneResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 46: {
                ParcelCodec.readTyped(parcel, OptionResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 47: {
                ParcelCodec.readTyped(parcel, YieldResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            case 48: {
                ParcelCodec.readTyped(parcel, StateResponse.CREATOR);
                throw Errors.unsupportedCall(parcel);
            }
            default: {
                return false;
            }
        }
        // Reached only through a break, that is after a dispatched callback returned normally. A
        // throwing case never writes to parcel2.
        parcel2.writeNoException();
        return true;
    }
}
