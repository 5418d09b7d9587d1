/*
 * Stand-in for com.google.android.gms.plus.PlusShare of Google+ in Google Play services (7.x),
 * which no public registry serves. It holds only what the app calls. The builder makes the same
 * kind of intent as the real one: ACTION_SEND to the Google+ app, with the content url in
 * EXTRA_CONTENT_URL, so a run can read the shared link from the intent the app starts.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Google+ sharing.
 */
public class PlusShare {

    /**
     * The intent extra that carries the shared content url.
     */
    public static final String EXTRA_CONTENT_URL = "com.google.android.apps.plus.CONTENT_URL";

    private PlusShare() {
    }

    /**
     * Builds the intent that opens the Google+ share box.
     */
    public static class Builder {
        private final Intent intent;

        public Builder(Activity activity) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.google.android.apps.plus");
        }

        public Builder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            intent.putExtra(EXTRA_CONTENT_URL, uri.toString());
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
