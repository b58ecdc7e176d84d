/*
 * Binder interface that reports a Status back as completed or failed.
 */
package app.smsretriever;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void notifyCompleted(Status status);

    void notifyFailed(Status status);
}
