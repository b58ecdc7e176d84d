/*
 * Holds one shared Flag, created once by FlagFactory.SHARED when the class loads.
 */
package app.measurement;

public final class FlagDefaults2 implements FlagHolder {
    public static final Flag DEFAULT = FlagFactory.SHARED.create("", false);
}
