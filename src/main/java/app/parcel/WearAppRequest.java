/*
 * Sends one request to the wearable service. execute builds a parcel holding a callback binder, a
 * fixed string and the version, then sends it under code 42. A failure yields a CapabilityResult
 * with no payload instead.
 */
package app.parcel;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import api.ApiClientHandle;
import api.ApiResult;
import binder.BinderProxy;
import client.ApiClient;
import common.Constants;

public final class WearAppRequest extends BaseWearRequest {
    public final int version;

    public WearAppRequest(ApiClient googleApiClient, int i) {
        super(googleApiClient, 0);
        this.version = i;
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        return new CapabilityResult(status, null);
    }

    @Override
    public final void execute(ApiClientHandle anyClient) {
        BinderProxy wearableServiceProxy = (WearableServiceProxy) ((WearableClient) anyClient).getService();
        WearCallback callback = new WearCallback(this, 2);
        // Parcel fields are read back by position, so reordering the binder, string and int writes
        // below breaks the request.
        Parcel data = wearableServiceProxy.obtainParcel();
        // static read that makes sure the class is initialised
        int i = Constants.value;
        data.writeStrongBinder(callback);
        data.writeString("qbank_wear_app");
        data.writeInt(this.version);
        wearableServiceProxy.sendRequest(42, data);
    }
}
