/*
 * Result of a capability request that pairs a Status with a CapabilityInfoCopy.
 * ResultExtractor.PRIMARY unwraps it by returning capabilityInfo and ignoring the status.
 */
package app.parcel;

import app.api.ApiResult;
import app.wearable.NamedCapability;

import com.google.android.gms.common.api.Status;

public final class CapabilityResult implements ApiResult {
    public final Status status;
    public final NamedCapability capabilityInfo;
    
    public CapabilityResult(final Status status, final CapabilityInfoCopy capabilityInfo) {
        this.status = status;
        this.capabilityInfo = capabilityInfo;
    }
    
    @Override
    public final Status getStatus() {
        return this.status;
    }
}
