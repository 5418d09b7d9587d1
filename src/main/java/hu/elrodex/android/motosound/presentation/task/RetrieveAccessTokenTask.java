/*
 * Exchanges a request token and a verifier for an OAuth access token in the background, then
 * stores the outcome in the shared TwitterSession. The Callback gets onStart first, then exactly
 * one of onError, onRetrieveFail or onRetrieveSuccess. The session is written on the background
 * thread, before any callback runs.
 */
package hu.elrodex.android.motosound.presentation.task;

import android.os.AsyncTask;

import hu.elrodex.android.motosound.presentation.presenter.util.TwitterSession;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Task to retrieve an access token for Twitter authentication
 */
public class RetrieveAccessTokenTask extends AsyncTask<String, Integer, Boolean> {

    private final Twitter twitter;
    private final RequestToken requestToken;
    private final Callback callback;

    private TwitterException twitterException;
    private TwitterSession session;

    public RetrieveAccessTokenTask(Twitter twitter, RequestToken requestToken, Callback callback) {
        session = TwitterSession.getInstance();
        this.twitter = twitter;
        this.requestToken = requestToken;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        Boolean result;
        // The verifier must be the first argument to execute; calling it with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        String verifier = params[0];

        try {
            AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
            if (accessToken != null) {
                // The session is saved only when a token came back, so onRetrieveSuccess is
                // reported only after the save.
                session.saveSession(accessToken, twitter);
                result = true;
            } else {
                // When no token comes back, the session is logged out rather than left as it was.
                session.logout();
                result = false;
            }
        } catch (TwitterException te) {
            twitterException = te;
            result = false;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // A caught exception also leaves the result false, so the exception is checked first to
        // send it to onError instead of onRetrieveFail.
        if (twitterException != null) {
            callback.onError(twitterException);
        } else if (result) {
            callback.onRetrieveSuccess();
        } else {
            callback.onRetrieveFail();
        }
    }

    public interface Callback {
        void onStart();

        void onError(TwitterException twitterException);

        void onRetrieveFail();

        void onRetrieveSuccess();
    }
}
