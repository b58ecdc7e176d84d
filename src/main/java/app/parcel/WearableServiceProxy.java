/*
 * Client-side binder proxy for the wearable service descriptor, used to send operation and
 * registration transactions.
 */
package app.parcel;

import android.os.IBinder;

import app.binder.BinderProxy;

public final class WearableServiceProxy extends BinderProxy {
    public WearableServiceProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.wearable.internal.IWearableService", 9);
    }
}
