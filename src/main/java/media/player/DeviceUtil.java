/*
 * Holds one device flag, computed once at class initialisation: true only when Build.MANUFACTURER
 * and Build.MODEL equal the literals checked below.
 */
package media.player;

import android.os.Build;

import media.config.ViewState;

public abstract class DeviceUtil implements ViewState {
    public static final boolean IS_FIRE_TV;

    static {
        boolean affected = false;
        if ("Amazon".equals(Build.MANUFACTURER)) {
            String model = Build.MODEL;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                affected = true;
            }
        }
        IS_FIRE_TV = affected;
    }
}
