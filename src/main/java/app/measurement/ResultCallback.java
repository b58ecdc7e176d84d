/*
 * Declares a binder callback interface that receives one Bundle result.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onResult(Bundle result);
}
