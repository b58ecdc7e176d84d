/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * The API client; b runs each enqueued call.
 */
package r5;

public final class s_2 {
    public final Queue b = new Queue();

    public static final class Queue {
        public void d(int priority, Runnable call) {
            call.run();
        }
    }
}
