/*
 * Operation that sends a byte payload to a target under a path on the wearable service and reports
 * back through OperationCallback.
 */
package app.parcel;

import android.os.Parcel;
import android.os.RemoteException;

import app.api.ApiResult;
import app.api.ConnectedClient;
import app.apiclient.ClientHandle;
import app.binder.BinderProxy;

import com.google.android.gms.common.api.Status;

public final class SendMessageOperation extends WearableOperation {
    public final String path;
    public final String target;
    public final byte[] data;
    
    public SendMessageOperation(final ClientHandle client, final String path, final String target, final byte[] data) {
        super(client, 0);
        this.path = path;
        this.target = target;
        this.data = data;
    }
    
    @Override
    public final ApiResult createFailedResult(final Status status) {
        // A failed send completes with value -1, which QUINARY returns as the task value.
        return new SendMessageResult(status, -1);
    }

    @Override
    public final void doExecute(final ConnectedClient client) throws RemoteException {
        final BinderProxy service = (WearableServiceProxy) ((WearableConnection) client).getService();
        final OperationCallback callback = new OperationCallback(this, 5);
        // The fields are written in the order callback, path, target, data and travel with
        // transaction 12, so this order must match what the service reads.
        final Parcel n = service.obtainData();
        n.writeStrongBinder(callback);
        n.writeString(this.path);
        n.writeString(this.target);
        n.writeByteArray(this.data);
        service.transact(12, n);
    }
}
