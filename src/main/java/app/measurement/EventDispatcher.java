/*
 * Abstract base for dispatchers that report a count and a set of entries, and pass LogMetadata on
 * to an EventSink. NO_OP is a shared DispatchDefaults instance.
 */
package app.measurement;

import java.util.Set;

public abstract class EventDispatcher {

    public static final DispatchDefaults NO_OP = new DispatchDefaults();

    public abstract int getCount();

    public abstract Set getEntries();

    public abstract void dispatchEvent(LogMetadata logMetadata, EventSink eventSink);
}
