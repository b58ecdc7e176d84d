/*
 * A checked exception that carries only a message string, with no cause.
 */
package app.measurement;

public final class AnalyticsException extends Exception {

    public AnalyticsException(String str) {
        super(str);
    }
}
