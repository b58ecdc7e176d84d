/*
 * Loads native-lib when the class is initialized; CallMethod reads marker so that the library is
 * loaded before any of its native methods runs.
 */
package platform;

public final class NativeConstants {
    public static final int marker;

    static {
        System.loadLibrary("native-lib");
        marker = 1;
    }
}
