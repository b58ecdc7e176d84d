/*
 * Attaches trace context to throwables. Each throwable is logged in recorded, and the method
 * returns early when it or any cause was seen before. Otherwise it reuses a cause's TraceRecord or
 * captures the active span chain into a new one: span names and contexts from root to innermost,
 * plus a trace id. Both maps hold their keys weakly and are each locked on themselves.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

public abstract class ThrowableTraceRecorder {

    /**
     * Weak keys let entries vanish once a throwable is no longer strongly referenced elsewhere.
     */
    public static final WeakHashMap causeToRecord = new WeakHashMap();
    public static final WeakHashMap recorded = new WeakHashMap();

    public static void record(Throwable throwable) {
        Throwable t;
        // Walks the cause chain for any throwable seen before. This throwable is then stored with
        // true if one was found, else false, so a repeat call on it always returns early.
        synchronized (recorded) {
            t = throwable;
            while (t != null && !recorded.containsKey(t)) {
                t = t.getCause();
            }
            recorded.put(throwable, t != null);
        }
        if (t != null) {
            return;
        }
        boolean inherited;
        synchronized (causeToRecord) {
            Throwable t2 = throwable;
            while (t2 != null && !causeToRecord.containsKey(t2)) {
                t2 = t2.getCause();
            }
            inherited = t2 != null;
            if (inherited) {
                // reuse the record of the nearest cause that already has one
                causeToRecord.put(throwable, (TraceRecord) causeToRecord.get(t2));
            }
        }
        if (!inherited) {
            // With no active span, nothing is recorded.
            Transport span = Sessions.current().activeSpan;
            if (span != null) {
                List arrayList = new ArrayList();
                // Collects spans innermost first by following parent links: root, child, leaf
                // gives [leaf, child, root].
                while (span != null) {
                    arrayList.add(span);
                    span = ((TraceSpan) span).parent;
                }
                // The first element is the active span, so its trace id is the one stored.
                UUID uuid = ((TraceSpan) arrayList.get(0)).traceId;
                if (uuid == null) {
                    throw new NullPointerException("Null rootTraceId");
                }
                collect.ListBuilder extras = collect.FixedLists.builderWithSize(arrayList.size());
                collect.ListBuilder spanNames = collect.FixedLists.builderWithSize(arrayList.size());
                // walk from the root span down to the innermost one
                for (Transport span3 : (List<Transport>) collect.ListUtils.reversed(arrayList)) {
                    spanNames.add(((TraceSpan) span3).name);
                    // For a ChildSpan this is the stored context merged with its extras.
                    extras.add(span3.getContext());
                }
                // Built lists are null-checked before the record is stored under the map's lock.
                synchronized (causeToRecord) {
                    collect.FixedList names = spanNames.build();
                    if (names == null) {
                        throw new NullPointerException("Null spansNames");
                    }
                    collect.FixedList extraList = extras.build();
                    if (extraList == null) {
                        throw new NullPointerException("Null extras");
                    }
                    causeToRecord.put(throwable, new TraceRecord(names, extraList, uuid));
                }
            }
        }
    }
}
