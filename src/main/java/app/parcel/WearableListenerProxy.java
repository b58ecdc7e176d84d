/*
 * Client-side binder proxy that sends calls to a remote object under the wearable listener
 * interface descriptor.
 */
package app.parcel;

import android.os.IBinder;

import app.binder.BinderProxy;

public final class WearableListenerProxy extends BinderProxy implements WearableListener {
    public WearableListenerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.wearable.internal.IWearableListener", 9);
    }
}
