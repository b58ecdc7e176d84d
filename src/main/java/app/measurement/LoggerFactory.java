/*
 * Chooses one LoggingPlatform at class initialization and stores it in a static field. It tries
 * DefaultPlatform first. If that class cannot be loaded, it instantiates the candidate class names
 * in order until one works, and it fails class initialization with a message that lists every
 * failure.
 */
package app.measurement;

import java.lang.reflect.InvocationTargetException;

public abstract class LoggerFactory {

    public static final LoggingPlatform platform;

    static {
        LoggingPlatform platformInstance = null;
        try {
            // If DefaultPlatform is not on the classpath, this throws NoClassDefFoundError, which
            // leaves platformInstance null and triggers the reflective fallback.
            platformInstance = DefaultPlatform.INSTANCE;
        } catch (NoClassDefFoundError e) {
            // Fall back to loading a platform by class name below.
        }

        if (platformInstance == null) {
            StringBuilder builder = new StringBuilder();

            // Only the first three entries of candidateClassNames are tried, and the loop stops at
            // the first that constructs.
            for (int i = 0; i < 3; ++i) {
                String className = LoggingPlatform.candidateClassNames[i];

                try {
                    Class platformClass = Class.forName(className);
                    // Needs a public no-argument constructor; a missing one or a failed cast is
                    // caught below like any other error.
                    Object instance = platformClass.getConstructor((Class[]) null).newInstance((Object[]) null);
                    platformInstance = (LoggingPlatform) instance;
                    break;
                } catch (Throwable error) {
                    Throwable cause = error;
                    builder.append('\n');
                    builder.append(className);
                    builder.append(": ");
                    // Unwraps the constructor's own exception so the message shows the real cause
                    // instead of the reflection wrapper.
                    if (error instanceof InvocationTargetException) {
                        cause = error.getCause();
                    }

                    builder.append(cause);
                }
            }

            if (platformInstance == null) {
                // The message reads "No logging platforms found:", followed by one "name: cause"
                // line for each candidate that failed.
                throw new IllegalStateException(builder.insert(0, "No logging platforms found:").toString());
            }
        }

        platform = platformInstance;
    }
}
