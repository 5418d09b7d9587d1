/*
 * Stand-in for com.facebook.Request of the Facebook Android SDK 3.x, which is served only as an
 * .aar that needs its own resources and Facebook's servers. It holds only the "me" request the app
 * makes. Nothing is fetched: the request answers with the account its session logged in, and fails
 * as the Graph API does when the session is not open. Like the real one, the callback runs later
 * on the main looper.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

/**
 * A Graph API request.
 */
public class Request {

    /**
     * Told the outcome of a "me" request: the user, or null with an error in the response.
     */
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    /**
     * A request for the user the session is logged in as.
     */
    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    /**
     * Runs the request; its callback is called on the main looper.
     */
    public final void executeAsync() {
        // This returns nothing, whereas the SDK's executeAsync returns the RequestAsyncTask it
        // starts.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphUser user = session != null && session.isOpened() ? session.getUser() : null;
                if (user != null) {
                    callback.onCompleted(user, new Response(null));
                } else {
                    callback.onCompleted(null, new Response(new FacebookRequestError(2500, "OAuthException",
                            "An active access token must be used to query information about the current user.")));
                }
            }
        });
    }
}
