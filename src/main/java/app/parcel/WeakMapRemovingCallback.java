/*
 * Status callback that may drop a listener entry from a shared map before passing the status on
 * through deliver. It holds the map and key only weakly, so it never keeps either alive. If either
 * has been collected, the removal is skipped but the status is still delivered. The constructor
 * used fixes the removal rule: a StatusReceiver selects mode 0 and a CompletionSource selects mode
 * 1.
 */
package app.parcel;

import app.completion.CompletionSource;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class WeakMapRemovingCallback extends StatusCallback {
    public final int mode;
    public final WeakReference mapRef;
    public final WeakReference keyRef;
    
    public WeakMapRemovingCallback(final HashMap hashMap, final Object o, final StatusReceiver receiver) {
        super(receiver);
        this.mode = 0;
        this.mapRef = new WeakReference<>(hashMap);
        this.keyRef = new WeakReference<>(o);
    }
    
    public WeakMapRemovingCallback(final HashMap hashMap, final Object o, final CompletionSource source) {
        super(source);
        this.mode = 1;
        this.mapRef = new WeakReference<>(hashMap);
        this.keyRef = new WeakReference<>(o);
    }
    
    // Drops the listener entry from the map when the status calls for it, then forwards the status.
    @Override
    public final void onStatus(final Status status) {
        switch (this.mode) {
            // Mode 0 removes the entry whenever status.X() returns false.
            case 0: {
                final Map map = (Map) this.mapRef.get();
                final Object value = this.keyRef.get();
                if (!status.X() && map != null && value != null) {
                    // Locking the map itself makes the removal and the clear of the removed entry
                    // one step for any other code that synchronizes on the same map.
                    synchronized (map) {
                        final ListenerEntry entry = (ListenerEntry) map.remove(value);
                        if (entry != null) {
                            entry.clear();
                        }
                    }
                }
                this.deliver(status);
                return;
            }
            // Mode 1 removes the entry only for status code 4002, and any other status leaves the
            // entry in the map.
            default: {
                final Map map2 = (Map) this.mapRef.get();
                final Object value2 = this.keyRef.get();
                if (status.a == 4002 && map2 != null && value2 != null) {
                    synchronized (map2) {
                        final ListenerEntry entry2 = (ListenerEntry) map2.remove(value2);
                        if (entry2 != null) {
                            entry2.clear();
                        }
                    }
                }
                this.deliver(status);
                return;
            }
        }
    }
}
