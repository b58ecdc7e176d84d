/*
 * Binder proxy that only passes binder, descriptor and method id upward.
 */
package app.smsretriever;

import android.os.IBinder;

public final class SmsRetrieverBinderProxy extends O5.a_2 {
    public SmsRetrieverBinderProxy(IBinder binder, String descriptor, int methodId) {
        super(binder, descriptor, methodId);
    }
}
