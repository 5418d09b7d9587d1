/*
 * Stand-in for com.google.android.gms.plus.model.people.Person of Google+ in Google Play services
 * (7.x), which no public registry serves. It holds only what the app calls.
 */
package com.google.android.gms.plus.model.people;

/**
 * A Google+ profile.
 */
public interface Person {

    String getId();

    Name getName();

    /**
     * The parts of a profile's name.
     */
    interface Name {
        String getGivenName();

        String getFamilyName();
    }
}
