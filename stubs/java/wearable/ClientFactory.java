/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * Hands out the message client that listeners are added to and removed from.
 */
package wearable;

import android.content.Context;

import client.ApiClient;

public final class ClientFactory {
    public static ApiClient getClient(Context context) {
        return new ApiClient(context);
    }
}
