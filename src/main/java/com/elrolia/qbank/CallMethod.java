/*
 * Declares three native entry points; MainActivity runs decryptAndCallMethod2, then hashes
 * decryptAndCallMethod1's result against an expected native hash.
 */
package com.elrolia.qbank;

import platform.NativeConstants;

public final class CallMethod {
    static {
        // Reading the field initializes NativeConstants before any native method of this class runs.
        int marker = NativeConstants.marker;
    }

    public final native String decryptAndCallMethod1();

    public final native void decryptAndCallMethod2();

    public final native String getMessage();

}
