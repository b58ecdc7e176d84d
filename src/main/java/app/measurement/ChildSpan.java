/*
 * An abstract TraceSpan that also carries a Channel context. It starts either a new trace with its
 * own trace id or continues under a parent span. getContext merges the stored context with the
 * span's extras.
 */
package app.measurement;

import java.util.UUID;

abstract public class ChildSpan extends TraceSpan {
    public final Channel context;

    public ChildSpan(String name, UUID traceId, String defaultTrace, Channel context, Params params) {
        super(name, traceId, defaultTrace, params);
        // Fails before assignment when the channel's entries are null.
        common.Checks.checkNotNull(context.entries);
        this.context = context;
    }

    public ChildSpan(String name, TraceSpan parent, Channel context, Params params) {
        super(name, parent, params);
        common.Checks.checkNotNull(context.entries);
        this.context = context;
    }

    @Override
    public final Channel getContext() {
        return Channel.combine(this.context, getExtras());
    }
}
