/*
 * Client-side RemoteService built from a binder, descriptor and code, whose dispatch passes the
 * result of obtainData to the BinderProxy send method.
 */
package app.measurement;

import android.os.IBinder;
import android.os.RemoteException;
import app.binder.BinderProxy;

public final class RemoteServiceProxy extends BinderProxy implements RemoteService {

    @Override
    public final void dispatch() throws RemoteException {
        send(obtainData());
    }

    public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
