/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * The data client: a put stores the data item under its path.
 */
package B6;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

public final class y_2 {
    public y_2(Context context, q5.h_2 settings) {
    }

    public CompletableFuture<Object> g(A6.e_2 request) {
        A6.g_2.dataItems.put(request.a, request.b);
        return CompletableFuture.completedFuture(request);
    }
}
