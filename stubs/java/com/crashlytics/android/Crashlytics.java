/*
 * Stand-in for com.crashlytics.android.Crashlytics, the crash reporting kit of the Fabric SDK,
 * which no public registry serves. It holds only what the app calls. The real kit sends crash
 * reports to Fabric's servers; the stand-in contacts no server and reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The Crashlytics kit, handed to Fabric.with.
 */
public class Crashlytics extends Kit {
}
