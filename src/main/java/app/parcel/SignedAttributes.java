/*
 * Holds one HashMap that is used two ways: as signed attributes keyed by attribute type, and as a
 * set of listener entries to register with a bound service. The list constructor fills the map
 * from Attribute objects, and getAttribute reads single values back. setBinder treats every value
 * as a ListenerEntry and sends each one to the service.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.asn1.OpaqueValue;
import app.asn1error.DecodingException;
import app.binder.BinderProxy;
import app.parceling.ParcelCodec;
import app.util.Errors;

import com.android.apksig.internal.pkcs7.Attribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SignedAttributes {
    public final HashMap attributes;
    
    public SignedAttributes() {
        this.attributes = new HashMap();
    }
    
    /**
     * The map is presized to the list length. A repeated attrType makes the second put return the
     * first value list, which aborts construction with DecodingException.
     */
    public SignedAttributes(final ArrayList list) throws DecodingException {
        final HashMap attributes = new HashMap(list.size());
        for (final Object o : list) {
            final Attribute attribute = (Attribute) o;
            if (attributes.put(attribute.attrType, attribute.attrValues) != null) {
                throw new DecodingException("Duplicate signed attribute: " + attribute.attrType);
            }
        }
        this.attributes = attributes;
    }
    
    /**
     * Returns null for a missing key or an empty value list and throws when the list holds more
     * than one value. Otherwise it returns the list's only element.
     */
    public final OpaqueValue getAttribute(final String s) throws DecodingException {
        final List list = (List) this.attributes.get(s);
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1) {
                throw new DecodingException(Errors.concat("Attribute ", s, " has multiple values"));
            }
            return (OpaqueValue) list.get(0);
        }
        else {
            return null;
        }
    }
    
    // Registers every stored listener entry with the newly bound service.
    public final void setBinder(final IBinder binder) {
        synchronized (this.attributes) {
            final BinderProxy service;
            if (binder == null) {
                service = null;
            } else {
                // queryLocalInterface returns the in-process object when the binder lives in this
                // process. That object is reused only if it is already a WearableServiceProxy;
                // otherwise the binder is wrapped.
                final IInterface local = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableService");
                if (local instanceof WearableServiceProxy) {
                    service = (WearableServiceProxy) local;
                } else {
                    service = new WearableServiceProxy(binder);
                }
            }
            // One callbacks binder is shared by every registration sent in this call, and the map
            // lock is held until all entries have been sent.
            final CallbacksBinder callbacks = new CallbacksBinder();
            for (final Map.Entry entry : (Set<Map.Entry>) this.attributes.entrySet()) {
                final ListenerEntry value = (ListenerEntry) entry.getValue();
                try {
                    final IntentBinding binding = new IntentBinding(value);
                    // The parcel carries the callbacks binder first and the binding second, then
                    // goes out as transaction 16. A RemoteException for one entry is caught, so
                    // the remaining entries are still sent.
                    final Parcel data = service.obtainData();
                    data.writeStrongBinder(callbacks);
                    ParcelCodec.writeTyped(data, binding);
                    service.transact(16, data);
                    if (Log.isLoggable("WearableClient", 3)) {
                        String.valueOf(entry.getKey());
                        String.valueOf(value);
                    }
                }
                catch (RemoteException ex) {
                    String.valueOf(entry.getKey());
                    String.valueOf(value);
                }
            }
        }
    }
}
