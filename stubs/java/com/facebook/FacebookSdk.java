/*
 * Stand-in for the Facebook SDK (not served here): remembers that the app initialised it. The
 * stand-in login refuses to run before that, as the real SDK does.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
