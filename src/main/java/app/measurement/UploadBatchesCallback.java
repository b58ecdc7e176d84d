/*
 * Binder stub created with a fixed interface descriptor. Transaction code 2 runs the callback
 * directly in the calling thread and returns true; every other code returns false and is left
 * unhandled.
 */
package app.measurement;

import android.os.Parcel;

import concurrent.CallbackRunnable;

public final class UploadBatchesCallback extends BinderBase implements RemoteService {
    public final CallbackRunnable callback;

    public UploadBatchesCallback(MeasurementService service, CallbackRunnable callback) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel in, Parcel out) {
        if(transactionCode == 2) {
            dispatch();
            return true;
        }

        return false;
    }

    @Override
    public final void dispatch() {
        callback.run();
    }
}
