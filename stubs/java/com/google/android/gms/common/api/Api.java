/*
 * Stand-in for com.google.android.gms.common.api.Api of Google Play services (7.x), which no
 * public registry serves. The real class is generic over its options; no caller passes options, so
 * the stand-in is not.
 */
package com.google.android.gms.common.api;

/**
 * An API a GoogleApiClient is built with (e.g. Plus.API).
 */
public abstract class Api {

    /**
     * Stand-in hook, asked by GoogleApiClient.connect: true when this API cannot connect until an
     * account is signed in.
     */
    protected abstract boolean needsSignIn();
}
