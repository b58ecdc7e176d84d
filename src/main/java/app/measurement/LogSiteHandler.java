/*
 * Publishes each log event under a name taken from the event's metadata, then from the handler's
 * logger name, then from the log site's class name with any nested-class part cut off. It
 * registers that name with the sink before emitting. isLoggable accepts every level.
 */
package app.measurement;

import java.util.Set;
import java.util.logging.Level;

public final class LogSiteHandler extends LogHandlerBase {

    public final LogMetadata metadata;
    public final Level level;
    public final Set tags;

    public LogSiteHandler(String name) {
        super(name);
        this.level = Level.ALL;
        this.tags = LogConfig.defaultTags;
        this.metadata = LogConfig.defaultMetadata;
    }

    @Override
    public final boolean isLoggable(Level level) {
        return true;
    }

    @Override
    public final void publish(LogEvent logEvent) {
        // The cast assumes every event passed here is a LogContext; any other event throws
        // ClassCastException.
        final LogContext context = (LogContext) logEvent;
        String s = (String) context.getMetadata().findValue(LogMetadataKey.nameKey);
        if (s == null) {
            s = (String) this.loggerName;
        }
        if (s == null) {
            final LogSiteInfo siteInfo = context.logSite;
            if (siteInfo == null) {
                throw new IllegalStateException("cannot request log site information prior to postProcess()");
            }
            s = siteInfo.getClassName();
            // Strip any nested-class suffix after the last package separator.
            final int index = s.lastIndexOf('.');
            // For "a.b.Outer$Inner", index is 3 and index2 is 9, leaving "a.b.Outer". With no '.',
            // lastIndexOf gives -1 and the search starts at 0.
            final int index2 = s.indexOf('$', index);
            if (index2 >= 0) {
                s = s.substring(0, index2);
            }
        }
        LogSink.register(s);
        LogConfig.emit(context, level, this.tags, this.metadata);
    }
}
