/*
 * An immutable key pairing an event source and a tag with an integer code, each set once in the
 * constructor.
 */
package app.measurement;

public final class RequestKey {
    public final int code;
    public final EventSource source;
    public final String tag;

    public RequestKey(EventSource eventSource, String str, int i) {
        this.code = i;
        this.source = eventSource;
        this.tag = str;
    }
}
