/*
 * Stand-in for com.google.android.gms.plus.Account of Google+ in Google Play services (7.x), which
 * no public registry serves. It holds only what the app calls.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The Google+ account API, reached through Plus.AccountApi.
 */
public interface Account {

    /**
     * The signed-in account's name (its email address), or null when none is signed in.
     */
    String getAccountName(GoogleApiClient googleApiClient);

    /**
     * Forgets the account chosen for the app, so the next connection asks for one again.
     */
    void clearDefaultAccount(GoogleApiClient googleApiClient);
}
