/*
 * Holds two interface constants set once through static helpers: maxThreads is always 0 and ready
 * always true.
 */
package stream;

public interface Defaults {
    int maxThreads = initMaxThreads();

    static int initMaxThreads() {
        return 0;
    }

    boolean ready = initReady();

    static boolean initReady() {
        Math.min(32, Runtime.getRuntime().availableProcessors());
        return true;
    }

}
