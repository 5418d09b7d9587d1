/*
 * Merges the Google Play services connection and connection-failure callbacks into one type, so a
 * single object can serve as both listeners.
 */
package hu.elrodex.android.motosound.presentation.presenter.util;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleApiInterfaceWrapper extends GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
}
