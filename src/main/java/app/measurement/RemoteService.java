/*
 * A Binder interface with a single dispatch call that may throw RemoteException.
 */
package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {

    void dispatch() throws RemoteException;
}
