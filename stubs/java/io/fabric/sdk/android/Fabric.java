/*
 * Stand-in for io.fabric.sdk.android.Fabric of the Fabric SDK, which no public registry serves. It
 * holds only what the app calls. The real Fabric starts its kits, which report to Fabric's
 * servers; the stand-in contacts no server, so it starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * The Fabric entry point.
 */
public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    /**
     * Sets Fabric up for the app; as with the real one, only the first call does so and every
     * call returns the same instance.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
