/*
 * Stand-in for com.facebook.Session of the Facebook Android SDK 3.x, which is served only as an
 * .aar that needs its own resources and Facebook's servers. It holds only what the app, its hosts
 * and the stand-in LoginButton call.
 *
 * No login service is rebuilt. Opening a session logs in the account that a test's or run's own
 * call to Session.setAccount chose, granting the permissions asked for; with none chosen the login
 * fails (CLOSED_LOGIN_FAILED). As with the real SDK, every state change reaches the session's
 * StatusCallbacks on the main looper.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Facebook login and the permissions granted with it.
 */
public class Session {

    /**
     * Told of every state change of the sessions it is added to.
     */
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /**
     * Read permissions asked for by an open session.
     */
    public static final class NewPermissionsRequest {
        private final List<String> permissions;

        /**
         * The activity is ignored here; in the SDK it hosts the permissions dialog.
         */
        public NewPermissionsRequest(Activity activity, String... permissions) {
            this.permissions = Arrays.asList(permissions);
        }
    }

    /**
     * What to ask for when a session is opened.
     */
    public static final class OpenRequest {
        private List<String> permissions = Collections.emptyList();

        /**
         * The activity is ignored here; in the SDK it starts the login screen.
         */
        public OpenRequest(Activity activity) {
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions = new ArrayList<>(permissions);
            return this;
        }
    }

    /**
     * The account that logging in logs in, or null.
     */
    private static volatile GraphUser account;

    private static Session activeSession;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<StatusCallback> callbacks = new ArrayList<>();
    private final List<String> permissions = new ArrayList<>();
    private SessionState state = SessionState.CREATED;
    private GraphUser user;

    /**
     * A new session in state CREATED. The stand-in keeps no token cache, so it takes nothing from
     * the context.
     */
    public Session(Context currentContext) {
    }

    public static final synchronized Session getActiveSession() {
        return activeSession;
    }

    /**
     * Makes the session the active one; resumed UiLifecycleHelpers move their callbacks to it.
     */
    public static final void setActiveSession(Session session) {
        Session oldSession;
        synchronized (Session.class) {
            oldSession = activeSession;
            activeSession = session;
        }
        if (oldSession != session) {
            UiLifecycleHelper.onActiveSessionChanged(oldSession, session);
        }
    }

    /**
     * The stand-in's own setter, not part of the real API: chooses the Facebook account that
     * logging in logs in, as a user would on the login screen. A null userId chooses none.
     *
     * @param userId the Facebook user id
     * @param firstName the user's first name
     * @param lastName the user's last name
     * @param email the user's email address; null for an account that shares none
     */
    public static void setAccount(String userId, String firstName, String lastName, String email) {
        account = userId == null ? null : new AccountUser(userId, firstName, lastName, email);
    }

    public final SessionState getState() {
        return state;
    }

    public final boolean isOpened() {
        return state.isOpened();
    }

    public final boolean isClosed() {
        return state.isClosed();
    }

    public boolean isPermissionGranted(String permission) {
        return permissions.contains(permission);
    }

    public final void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Starts the login: the session is OPENING at once, and on the main looper it becomes OPENED
     * with the chosen account and the permissions asked for, or CLOSED_LOGIN_FAILED when no
     * account is chosen.
     */
    public final void openForRead(final OpenRequest openRequest) {
        // The SDK throws when an already opened or opening session is opened again. This one
        // starts over from any state.
        setState(SessionState.OPENING, null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A session closed in the meantime stays closed.
                if (state != SessionState.OPENING) {
                    return;
                }
                GraphUser chosen = account;
                if (chosen == null) {
                    setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("Log in attempt failed: no account"));
                } else {
                    user = chosen;
                    permissions.addAll(openRequest.permissions);
                    setState(SessionState.OPENED, null);
                }
            }
        });
    }

    /**
     * Asks the logged-in account for more read permissions; it grants them, and the session
     * becomes OPENED_TOKEN_UPDATED on the main looper.
     */
    public final void requestNewReadPermissions(final NewPermissionsRequest newPermissionsRequest) {
        // The SDK throws at once when the session is not open. Here such a request is dropped
        // later, on the main looper.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!state.isOpened()) {
                    return;
                }
                for (String permission : newPermissionsRequest.permissions) {
                    if (!permissions.contains(permission)) {
                        permissions.add(permission);
                    }
                }
                setState(SessionState.OPENED_TOKEN_UPDATED, null);
            }
        });
    }

    /**
     * Logs out: the session forgets its user and permissions and becomes CLOSED.
     */
    public final void closeAndClearTokenInformation() {
        user = null;
        permissions.clear();
        setState(SessionState.CLOSED, null);
    }

    /**
     * The logged-in account, or null; read by Request.
     */
    GraphUser getUser() {
        return user;
    }

    private void setState(final SessionState newState, final Exception exception) {
        state = newState;
        for (final StatusCallback callback : new ArrayList<>(callbacks)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.call(Session.this, newState, exception);
                }
            });
        }
    }

    /**
     * A chosen account, as the "me" request returns it.
     */
    private static final class AccountUser implements GraphUser {
        private final Map<String, Object> properties = new HashMap<>();

        AccountUser(String userId, String firstName, String lastName, String email) {
            properties.put("id", userId);
            properties.put("first_name", firstName);
            properties.put("last_name", lastName);
            properties.put("email", email);
        }

        @Override
        public String getId() {
            return (String) properties.get("id");
        }

        @Override
        public String getFirstName() {
            return (String) properties.get("first_name");
        }

        @Override
        public String getLastName() {
            return (String) properties.get("last_name");
        }

        @Override
        public Object getProperty(String propertyName) {
            return properties.get(propertyName);
        }
    }
}
