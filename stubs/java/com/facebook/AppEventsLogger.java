/*
 * Stand-in for com.facebook.AppEventsLogger of the Facebook Android SDK 3.x, which is served only
 * as an .aar that needs its own resources and Facebook's servers. It holds only what the app
 * calls.
 */
package com.facebook;

import android.content.Context;

/**
 * App event logging.
 */
public class AppEventsLogger {

    private AppEventsLogger() {
    }

    /**
     * Logs an app activation. The real SDK sends it to Facebook's servers; the stand-in contacts
     * no server, so there is nothing for it to do.
     */
    public static void activateApp(Context context) {
    }
}
