/*
 * Stand-in for io.fabric.sdk.android.Kit of the Fabric SDK, which no public registry serves. The
 * real class is generic over a kit's initialisation result; the app only passes kits to
 * Fabric.with, so the stand-in is not.
 */
package io.fabric.sdk.android;

/**
 * A Fabric kit, such as Crashlytics.
 */
public abstract class Kit {
}
