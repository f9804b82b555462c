/*
 * Static holder that init fills once; the getters read it afterwards.
 */
package com.fenmevan.httplibrary;

import android.content.Context;

/**
 * The http module's settings: the application context (for the disk cache), the debug flag (for
 * request logging) and the server's base host. The endpoints are relative to the base host.
 */
public class HttpModule {

    /**
     * Null until init runs; isDebug is also false until then.
     */
    private static Context context;
    private static boolean debug;

    public static void init(Context context, boolean debug) {
        // The application context outlives any activity passed in.
        HttpModule.context = context.getApplicationContext();
        HttpModule.debug = debug;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * The system property bus.server, by default the app server on this machine. Ends with "/".
     */
    public static String getBaseHost() {
        String host = System.getProperty("bus.server", "http://127.0.0.1:8765/");
        // Example: a value ending in "9000" gets "/" appended, so relative endpoints join without
        // a missing slash.
        return host.endsWith("/") ? host : host + "/";
    }
}
