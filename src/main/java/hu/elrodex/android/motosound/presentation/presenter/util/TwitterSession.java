/*
 * Keeps one process-wide Twitter login state. saveSession looks up the signed-in user with the
 * given Twitter client, keeps the client and user in memory, and writes the OAuth token, secret,
 * login flag and display name to a private SharedPreferences file. The getters read these values
 * back, so the login flag and token survive a restart, while the User and Twitter objects exist
 * only after saveSession or setTwitter in the current process. logout removes the token, secret
 * and flag from preferences.
 */
package hu.elrodex.android.motosound.presentation.presenter.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import hu.elrodex.android.motosound.presentation.MotosoundApp;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class TwitterSession {

    /**
     * Preference file name and keys; the same keys are used for writing in saveSession and for
     * reading in the getters, so a renamed key would leave earlier saved logins unreadable.
     */
    public static final String PREFERENCE_NAME = "twitter_oauth";
    public static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
    public static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
    public static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLogedIn";
    public static final String TWITTER_USER_NAME = "username";

    /**
     * The callback address and its scheme are meant to agree, so that the OAuth redirect can be
     * routed back into the app by scheme.
     */
    public static final String TWITTER_CALLBACK_URL = "motosound://app.example";
    public static final String TWITTER_SCHEME = "motosound";

    public static final String URL_TWITTER_AUTH = "auth_url";
    public static final String URL_TWITTER_OAUTH_VERIFIER = "oauth_verifier";
    public static final String URL_TWITTER_OAUTH_TOKEN = "oauth_token";

    /**
     * Lazily created singleton shared by all callers.
     */
    private static TwitterSession twitterSession;
    private SharedPreferences mSharedPreferences;
    private User user;
    private Twitter twitter;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static TwitterSession getInstance() {
        if (twitterSession == null) {
            twitterSession = new TwitterSession();
        }
        return twitterSession;
    }

    /**
     * Needs MotosoundApp.getAppContext() to return a context already, so getInstance must not be
     * called before the application context is available.
     */
    private TwitterSession() {
        mSharedPreferences = MotosoundApp.getAppContext().getSharedPreferences(
                PREFERENCE_NAME, Activity.MODE_PRIVATE);
    }

    /**
     * showUser is a network lookup that runs before anything is stored; if it throws
     * TwitterException, the fields and preferences are left as they were, and the caller must
     * handle the exception.
     */
    public void saveSession(AccessToken accessToken, Twitter twitter) throws TwitterException {
        //getting user info
        long userID = accessToken.getUserId();
        user = twitter.showUser(userID);
        this.twitter = twitter;
        // The display name from the User, not the screen handle, is what gets saved under
        // TWITTER_USER_NAME.
        String username = user.getName();

        //Save info to pref
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.putString(PREF_KEY_OAUTH_TOKEN, accessToken.getToken());
        e.putString(PREF_KEY_OAUTH_SECRET, accessToken.getTokenSecret());
        e.putBoolean(PREF_KEY_TWITTER_LOGIN, true);
        e.putString(TWITTER_USER_NAME, username);
        // commit writes synchronously, so the stored login is in place by the time this method
        // returns.
        e.commit();

        if (MotosoundApp.DEBUG) {
            Log.e("Twitter OAuth Token", "> token saved");
        }
    }

    /**
     * Returns false until saveSession has run, and again after logout removes the flag.
     */
    public boolean isTwitterLoggedIn() {
        return mSharedPreferences.getBoolean(PREF_KEY_TWITTER_LOGIN, false);
    }

    /**
     * Returns an empty string when no token has been saved.
     */
    public String getDefaultAccessToken() {
        return mSharedPreferences.getString(PREF_KEY_OAUTH_TOKEN, "");
    }

    public String getDefaultSecret() {
        return mSharedPreferences.getString(PREF_KEY_OAUTH_SECRET, "");
    }

    /**
     * Not removed by logout, so the last saved name is still returned after logging out.
     */
    public String getUserName() {
        return mSharedPreferences.getString(TWITTER_USER_NAME, "");
    }

    /**
     * Set only by saveSession, so it is null after a restart even when isTwitterLoggedIn reports
     * true.
     */
    public User getTwitterUser() {
        return user;
    }

    public Twitter getTwitter() {
        return twitter;
    }

    /**
     * Lets a caller rebuild the in-memory client, for example from the stored token and secret,
     * without another user lookup.
     */
    public void setTwitter(Twitter twitter) {
        this.twitter = twitter;
    }

    /**
     * Clears only the stored credentials and flag; the saved user name and the in-memory user and
     * Twitter objects stay as they are.
     */
    public void logout() {
        SharedPreferences.Editor e = mSharedPreferences.edit();
        e.remove(PREF_KEY_OAUTH_TOKEN);
        e.remove(PREF_KEY_OAUTH_SECRET);
        e.remove(PREF_KEY_TWITTER_LOGIN);
        e.commit();
    }

}
