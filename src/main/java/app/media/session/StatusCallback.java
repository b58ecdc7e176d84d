/*
 * Binder interface receiving a Status, with separate callbacks for failed and received results.
 */
package app.media.session;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onStatusFailed(Status status);

    void onStatusReceived(Status status);
}
