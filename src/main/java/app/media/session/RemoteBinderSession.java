/*
 * Wraps an IBinder, descriptor and int kind, handing all three unchanged to BaseBinderProxy's
 * constructor.
 */
package app.media.session;

import android.os.IBinder;

import binder.BaseBinderProxy;

public final class RemoteBinderSession extends BaseBinderProxy {
    public RemoteBinderSession(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
