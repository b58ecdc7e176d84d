/*
 * Abstract Android Binder that serves as its own IInterface and passes incoming transactions to
 * subclasses through handleTransaction. onTransact filters each call first, and whatever
 * handleTransaction returns becomes the result of the transaction.
 */
package app.message;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceBinder extends Binder implements IInterface {
    public InterfaceBinder(String descriptor) {
        // Registers this object as the local implementation for the descriptor, so in-process
        // lookups by that descriptor get this same object back.
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to Binder first; user codes must carry this interface's token.
        if (code > 16777215) {
            // When Binder does not handle a high code, the call still falls through to
            // handleTransaction.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the parcel's interface token does not match, so such
            // calls never reach handleTransaction.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.handleTransaction(code, data, reply, flags);
    }

    public abstract boolean handleTransaction(int action, Parcel in, Parcel out, int flags);
}
