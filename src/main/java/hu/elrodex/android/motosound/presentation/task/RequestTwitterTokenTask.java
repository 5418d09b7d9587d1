/*
 * Fetches a Twitter OAuth request token in the background and reports through a Callback. onStart
 * runs first, then exactly one of onError, onRequestFailed or onRequestSuccessful.
 */
package hu.elrodex.android.motosound.presentation.task;

import android.os.AsyncTask;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.RequestToken;

/**
 * Task to get a request token for Twitter authentication
 */
public class RequestTwitterTokenTask extends AsyncTask<Void, Void, RequestToken> {

    private final Twitter twitter;
    private final Callback callback;
    /**
     * Captured off the UI thread so onPostExecute can report it on the UI thread.
     */
    private TwitterException twitterException;

    public RequestTwitterTokenTask(Twitter twitter, Callback callback) {
        this.twitter = twitter;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected RequestToken doInBackground(Void... params) {
        RequestToken token = null;

        try {
            // The callback URL passed here comes from TwitterSession.TWITTER_CALLBACK_URL.
            token = twitter.getOAuthRequestToken(hu.elrodex.android.motosound.presentation.presenter.util.TwitterSession.TWITTER_CALLBACK_URL);
        } catch (TwitterException te) {
            twitterException = te;
        }

        return token;
    }

    @Override
    protected void onPostExecute(RequestToken requestToken) {
        // The exception is checked before the token, because a caught exception leaves the token
        // null. A null token with no exception goes to onRequestFailed rather than onError.
        if (twitterException != null) {
            callback.onError(twitterException);
        } else if (requestToken != null) {
            callback.onRequestSuccessful(requestToken);
        } else {
            callback.onRequestFailed();
        }
    }

    public interface Callback {
        void onStart();

        void onError(TwitterException exception);

        void onRequestFailed();

        void onRequestSuccessful(RequestToken requestToken);
    }
}
