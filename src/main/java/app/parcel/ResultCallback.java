/*
 * Declares a binder callback interface (it extends IInterface) with one method per result kind.
 * Each method receives a single record such as ItemRef, ResultBatch, PairCount or a Status.
 */
package app.parcel;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface ResultCallback extends IInterface {
    void onCapabilities(CapabilityInfo capabilityInfo);

    void onDetails(DetailInfo detailInfo);

    void onSnapshot(SnapshotInfo snapshotInfo);

    void onItem(ItemRef itemRef);

    void onSummary(SummaryInfo summaryInfo);

    void onBatch(ResultBatch resultBatch);

    void onStatus(Status status);

    void onUpdate(PairCount pairCount);

    void onEvent(EventInfo eventInfo);
}
