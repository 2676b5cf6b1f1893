/*
 * Thin wrappers over android.util.Log at info, error, warning and debug levels, keeping the
 * caller's tag.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.util.Log;

/**
 * The app's log calls, in one place.
 */
public class Logs {

    public static void i(String tag, String message) {
        // String.valueOf makes a null message print as the text "null".
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
