/*
 * Captures the name and capability set of any NamedCapability at construction and returns those
 * same references afterwards. The set object is kept exactly as the source returned it and is not
 * copied here.
 */
package app.parcel;

import app.wearable.NamedCapability;

import java.util.Set;

public final class CapabilityInfoCopy implements NamedCapability {
    public final String name;
    public final Set capabilities;
    
    public CapabilityInfoCopy(final NamedCapability source) {
        this.name = source.getName();
        this.capabilities = source.getCapabilitySet();
    }
    
    @Override
    public final String getName() {
        return this.name;
    }
    
    @Override
    public final Set getCapabilitySet() {
        return this.capabilities;
    }
}
