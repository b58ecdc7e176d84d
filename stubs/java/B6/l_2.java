/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * A call on an open channel: kind 1 gives its output stream, kind 0 closes it.
 */
package B6;

import java.util.concurrent.CompletableFuture;

public final class l_2 extends CompletableFuture<Object> implements Runnable {
    private final n channel;
    private final int kind;

    public l_2(n channel, r5.s_2 client, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            complete(channel.c);
        } else {
            channel.d = true;
            complete(null);
        }
    }
}
