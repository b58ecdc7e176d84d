/*
 * The constructor accepts a Context and ignores it; the class holds no state.
 */
package com.elrolia.qbank.api;

import android.content.Context;

public final class SharedPreferencesHelper {
    public SharedPreferencesHelper(Context context) {
    }
}
