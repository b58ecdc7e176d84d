/*
 * Formats messages with String.format and writes them to the Android log under the tag Vision, at
 * error or warning level.
 */
package camera;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

public abstract class VisionLog {
    // The stack trace is only logged when debug logging is enabled for the tag.
    @SuppressLint({"LogTagMismatch"})
    public static int e(@RecentlyNonNull Throwable throwable, @RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        // Level 6 is Log.ERROR; when the tag is not loggable at that level nothing is formatted
        // and 0 is returned.
        if(Log.isLoggable("Vision", Log.ERROR)) {
            if(Log.isLoggable("Vision", Log.DEBUG)) {
                return Log.e("Vision", String.format(format, args), throwable);
            } else {
                String message = String.format(format, args);
                String cause = String.valueOf(throwable);
                // Without debug logging the throwable is reduced to its toString, so a line such
                // as "failed: java.io.IOException: x" is logged with no stack trace, and the
                // builder is sized for the message, the two separator characters and the cause.
                return Log.e("Vision", (new StringBuilder(2 + String.valueOf(message).length() + String.valueOf(cause).length())).append(message).append(": ").append(cause).toString());
            }
        } else {
            return 0;
        }
    }

    @SuppressLint({"LogTagMismatch"})
    public static int w(@RecentlyNonNull Throwable throwable, @RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        // Same as e but gated on Log.WARN (5) and written with Log.w.
        if(Log.isLoggable("Vision", Log.WARN)) {
            if(Log.isLoggable("Vision", Log.DEBUG)) {
                return Log.w("Vision", String.format(format, args), throwable);
            } else {
                String message = String.format(format, args);
                String cause = String.valueOf(throwable);
                return Log.w("Vision", (new StringBuilder(2 + String.valueOf(message).length() + String.valueOf(cause).length())).append(message).append(": ").append(cause).toString());
            }
        } else {
            return 0;
        }
    }

}
