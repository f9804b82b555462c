/*
 * Logging wrapper that gates debug output on the http module's flag.
 */
package com.fenmevan.httplibrary.utils;

import android.util.Log;

import com.fenmevan.httplibrary.HttpModule;

/**
 * Debug lines only when the module is in debug mode; errors always.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // Read on each call, so debug lines logged before init are dropped.
        if (HttpModule.isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
