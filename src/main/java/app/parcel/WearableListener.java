/*
 * Marker binder interface for the wearable listener, implemented by WearableListenerProxy.
 */
package app.parcel;

import android.os.IInterface;

public interface WearableListener extends IInterface {
}
