/*
 * Stand-in for com.google.android.gms.common.GooglePlayServicesUtil of Google Play services (7.x),
 * which no public registry serves. It holds only what the app calls.
 */
package com.google.android.gms.common;

import android.content.Context;

/**
 * Checks on the Play services the app uses.
 */
public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /**
     * The services the app calls are these stand-ins, compiled into the app itself, so they are
     * present in every process that runs the app.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here; the real check inspects the installed services and can return error
        // codes.
        return ConnectionResult.SUCCESS;
    }

    /**
     * True for the codes the user can fix by installing, updating or enabling the services.
     */
    public static boolean isUserRecoverableError(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
                return true;
            default:
                return false;
        }
    }
}
