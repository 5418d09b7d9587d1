/*
 * Stand-in for com.google.android.gms.common.api.Scope of Google Play services (7.x), which no
 * public registry serves.
 */
package com.google.android.gms.common.api;

/**
 * An OAuth 2.0 scope a GoogleApiClient asks for (e.g. Plus.SCOPE_PLUS_LOGIN).
 */
public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
