/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient of Google Play services (7.x),
 * which no public registry serves. It holds only what the app and its hosts call. No sign-in
 * service is rebuilt: connect() succeeds with the account a test or run set through
 * Plus.setAccount, and fails with SIGN_IN_REQUIRED when none is set. Callbacks run on the main
 * looper, as with the real client.
 */
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to the Play services APIs it was built with.
 */
public class GoogleApiClient {

    /**
     * Told when the client connects or its connection is suspended.
     */
    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /**
     * Told when a connection attempt fails.
     */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Collects the APIs and listeners of a new client.
     */
    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> connectionFailedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        /**
         * The stand-in grants every scope asked for, so it keeps none.
         */
        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            connectionCallbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            connectionFailedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            // Building with no API succeeds here; the real build() throws IllegalArgumentException
            // when addApi was never called.
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<Api> apis;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> connectionFailedListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    private final Runnable connectAttempt = new Runnable() {
        @Override
        public void run() {
            connecting = false;
            for (Api api : apis) {
                if (api.needsSignIn()) {
                    // The resolution lets the user pick an account, as the real sign-in does.
                    Intent chooseAccount = AccountManager.newChooseAccountIntent(null, null,
                            new String[]{"com.google"}, null, null, null, null);
                    PendingIntent resolution = PendingIntent.getActivity(context, 0, chooseAccount,
                            PendingIntent.FLAG_IMMUTABLE);
                    ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, resolution);
                    for (OnConnectionFailedListener listener : new ArrayList<>(connectionFailedListeners)) {
                        listener.onConnectionFailed(result);
                    }
                    return;
                }
            }
            connected = true;
            for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
                callbacks.onConnected(null);
            }
        }
    };

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        apis = new ArrayList<>(builder.apis);
        connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
        connectionFailedListeners = new ArrayList<>(builder.connectionFailedListeners);
    }

    /**
     * Starts connecting; the outcome reaches the listeners on the main looper. Does nothing while
     * connected or connecting.
     */
    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        mainHandler.post(connectAttempt);
    }

    /**
     * Ends the connection, and drops an attempt whose outcome has not been reported yet.
     */
    public void disconnect() {
        mainHandler.removeCallbacks(connectAttempt);
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
