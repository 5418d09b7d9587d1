/*
 * Stand-in for com.google.android.gms.plus.People of Google+ in Google Play services (7.x), which
 * no public registry serves. It holds only what the app calls.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

/**
 * The Google+ people API, reached through Plus.PeopleApi.
 */
public interface People {

    /**
     * The signed-in user's profile, or null when no account is signed in.
     */
    Person getCurrentPerson(GoogleApiClient googleApiClient);
}
