/*
 * Stand-in for com.google.android.gms.plus.Plus, the Google+ entry point of Google Play services
 * (7.x), which no public registry serves. It holds only what the app and its hosts call.
 *
 * No sign-in service is rebuilt. The account a client connects with is the one that a test's or
 * run's own call to Plus.setAccount chose; with none chosen, GoogleApiClient.connect fails with
 * ConnectionResult.SIGN_IN_REQUIRED. AccountApi.clearDefaultAccount forgets the choice.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

/**
 * The Google+ APIs.
 */
public final class Plus {

    /**
     * The account chosen for the app, or null.
     */
    private static volatile SignedInAccount account;

    public static final Api API = new Api() {
        @Override
        protected boolean needsSignIn() {
            return account == null;
        }
    };

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final People PeopleApi = new People() {
        @Override
        public Person getCurrentPerson(GoogleApiClient googleApiClient) {
            checkConnected(googleApiClient);
            return account;
        }
    };

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient googleApiClient) {
            // Unlike the real call, which throws SecurityException when the app lacks the
            // GET_ACCOUNTS permission, this stub checks no permission.
            checkConnected(googleApiClient);
            SignedInAccount current = account;
            return current != null ? current.accountName : null;
        }

        @Override
        public void clearDefaultAccount(GoogleApiClient googleApiClient) {
            checkConnected(googleApiClient);
            account = null;
        }
    };

    private Plus() {
    }

    /**
     * The stand-in's own setter, not part of the real API: chooses the Google account that
     * clients connect with, as a user would in the account picker. A null accountName chooses
     * none.
     *
     * @param accountName the account's name (its email address)
     * @param personId the Google+ profile id
     * @param givenName the profile's given name
     * @param familyName the profile's family name
     */
    public static void setAccount(String accountName, String personId, String givenName, String familyName) {
        account = accountName == null ? null
                : new SignedInAccount(accountName, personId, givenName, familyName);
    }

    /**
     * The APIs answer only over a connected client, as the real ones do.
     */
    private static void checkConnected(GoogleApiClient googleApiClient) {
        if (!googleApiClient.isConnected()) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
    }

    /**
     * A chosen account with its profile.
     */
    private static final class SignedInAccount implements Person, Person.Name {
        private final String accountName;
        private final String personId;
        private final String givenName;
        private final String familyName;

        SignedInAccount(String accountName, String personId, String givenName, String familyName) {
            this.accountName = accountName;
            this.personId = personId;
            this.givenName = givenName;
            this.familyName = familyName;
        }

        @Override
        public String getId() {
            return personId;
        }

        @Override
        public Person.Name getName() {
            return this;
        }

        @Override
        public String getGivenName() {
            return givenName;
        }

        @Override
        public String getFamilyName() {
            return familyName;
        }
    }
}
