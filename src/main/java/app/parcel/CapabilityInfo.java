/*
 * Parcelable capability record with a required name, a list of capability entries and a set view
 * built on demand. Equality and hashing use only the name and the list, never the cached set.
 * writeToParcel emits the name as field 2 and the list as field 3 inside one object.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.apiinternal.ApiRegistry;
import app.model.AbstractParcelable;
import app.plugin2.ClassHasher;
import app.safeparcel.ParcelWriter;
import app.wearable.NamedCapability;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CapabilityInfo extends AbstractParcelable implements NamedCapability {
    public static final Parcelable.Creator<CapabilityInfo> CREATOR;
    /**
     * Guards only capabilityCache, so concurrent first calls build a single set.
     */
    public final Object lock;
    public final String name;
    public final List capabilities;
    public HashSet capabilityCache;
    
    public CapabilityInfo(final String name, final ArrayList capabilities) {
        this.lock = new Object();
        this.name = name;
        this.capabilities = capabilities;
        this.capabilityCache = null;
        // Both arguments must be non-null. The checks run after the fields are assigned, but the
        // constructor still fails before returning.
        ApiRegistry.checkNotNull(name);
        ApiRegistry.checkNotNull(capabilities);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so another NamedCapability implementation such as
        // CapabilityInfoCopy is never equal, even with the same name and capabilities.
        if (o == null || CapabilityInfo.class != o.getClass()) {
            return false;
        }
        final CapabilityInfo other = (CapabilityInfo) o;
        final List capabilities = this.capabilities;
        final List capabilities2 = other.capabilities;
        final String s = this.name;
        final String name = other.name;
        if (s == null) {
            if (name != null) {
                return false;
            }
        }
        else if (!s.equals(name)) {
            return false;
        }
        if (capabilities == null) {
            if (capabilities2 != null) {
                return false;
            }
        }
        else if (!capabilities.equals(capabilities2)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final String getName() {
        return this.name;
    }
    
    @Override
    public final int hashCode() {
        final String name = this.name;
        int hashCode = 0;
        int hashCode2;
        if (name != null) {
            hashCode2 = name.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final List capabilities = this.capabilities;
        if (capabilities != null) {
            hashCode = capabilities.hashCode();
        }
        // Combines as (h(name) + 31) * 31 + h(list), with null counting as 0. For example, a null
        // name and a null list give 31 * 31 = 961.
        return (hashCode2 + 31) * 31 + hashCode;
    }
    
    // Builds the set view lazily on first use.
    @Override
    public final Set getCapabilitySet() {
        synchronized (this.lock) {
            if (this.capabilityCache == null) {
                // The set is a copy of the list taken on the first call, so duplicates collapse
                // and later changes to the list are not reflected. Every later call returns this
                // same set object.
                this.capabilityCache = new HashSet(this.capabilities);
            }
            return this.capabilityCache;
        }
    }
    
    @Override
    public final String toString() {
        final String value = String.valueOf(this.capabilities);
        return ClassHasher.join("CapabilityInfo{", this.name, ", ", value, "}");
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The value that beginObject returns must be handed to finishObject, so the two calls must
        // enclose every field write.
        final int n2 = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeList(parcel, 3, this.capabilities);
        ParcelWriter.finishObject(n2, parcel);
    }
    
    static {
        CREATOR = new CapabilityInfoCreator(0);
    }
}
