/*
 * Picks a StackGetter once, at class load, by trying each name in IMPLEMENTATION_CLASSES in order
 * and falling back to a plain StackGetter. INSTANCE then holds that single choice.
 */
package app.measurement;

public abstract class StackGetterLoader {
    public static final String[] IMPLEMENTATION_CLASSES;
    public static final StackGetter INSTANCE;

    static {
        String[] names = new String[]{"com.google.common.flogger.util.StackWalkerStackGetter", "com.google.common.flogger.util.JavaLangAccessStackGetter"};
        IMPLEMENTATION_CLASSES = names;

        // Uses the first implementation that can be loaded, else the fallback.
        StackGetter getter = null;
        for (String name : names) {
            try {
                // Needs the class to exist, to be a StackGetter subclass and to have a no-argument
                // constructor. Any Throwable, including linkage errors, moves on to the next name.
                getter = Class.forName(name).asSubclass(StackGetter.class).getDeclaredConstructor().newInstance();
                break;
            } catch (Throwable ignored) {
            }
        }
        if (getter == null) {
            getter = new StackGetter();
        }
        INSTANCE = getter;
    }
}
