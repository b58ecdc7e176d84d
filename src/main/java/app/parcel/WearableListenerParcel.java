/*
 * Carries a wearable listener binder, intent filters and two optional strings. One constructor
 * takes a ListenerBuilder, which is itself the listener, and leaves both strings null; the other
 * rebuilds the object from a raw IBinder. writeToParcel sends the listener as its binder under
 * field 2, then the filters, namespace and path under fields 3 to 5.
 */
package app.parcel;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.AbstractParcelable;
import parcelio.ParcelWriter;

public final class WearableListenerParcel extends AbstractParcelable {
    public static final Parcelable.Creator<WearableListenerParcel> CREATOR = new ParcelCreator(5);
    public final WearableListener listener;
    public final IntentFilter[] filters;
    public final String namespace;
    public final String path;

    public WearableListenerParcel(ListenerBuilder listenerBuilder) {
        this.listener = listenerBuilder;
        this.filters = listenerBuilder.intentFilters;
        this.namespace = null;
        this.path = null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.beginHeader(20293, parcel);
        IInterface iInterface = this.listener;
        // A null listener is written as a null binder.
        ParcelWriter.writeBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        ParcelWriter.writeTypedArray(parcel, 3, this.filters, i);
        ParcelWriter.writeString(parcel, 4, this.namespace);
        ParcelWriter.writeString(parcel, 5, this.path);
        ParcelWriter.finishHeader(n, parcel);
    }

    public WearableListenerParcel(IBinder iBinder, IntentFilter[] intentFilterArr, String str, String str2) {
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableListener");
            // Within the same process queryLocalInterface returns the local object, which is used
            // directly; otherwise, or when it is some other type, the binder is wrapped in a
            // proxy.
            this.listener = queryLocalInterface instanceof WearableListener ? (WearableListener) queryLocalInterface : new WearableListenerProxy(iBinder);
        } else {
            this.listener = null;
        }
        this.filters = intentFilterArr;
        this.namespace = str;
        this.path = str2;
    }
}
