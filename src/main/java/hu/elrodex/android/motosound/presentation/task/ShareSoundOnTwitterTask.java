/*
 * Posts a status to Twitter in the background and reports the outcome through a Callback. The text
 * is the share URL string resource with the sound id appended, built once in the constructor.
 * onStart runs first, then onError or onShareSuccessful.
 */
package hu.elrodex.android.motosound.presentation.task;

import android.os.AsyncTask;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.MotosoundApp;

import twitter4j.Twitter;
import twitter4j.TwitterException;

/**
 * Task for sharing a sound on Twitter.
 */
public class ShareSoundOnTwitterTask extends AsyncTask<Twitter, Void, Void> {

    private final Callback callback;
    private final String shareString;
    private TwitterException twitterException;

    public ShareSoundOnTwitterTask(long soundId, Callback callback) {
        // The id is appended as is, so an id of 42 gives the share URL followed directly by 42.
        this.shareString = MotosoundApp.getStringRes(R.string.social_share_url) + soundId;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Void doInBackground(Twitter... params) {

        try {
            // Only the first Twitter instance passed to execute is used, and at least one must be
            // passed.
            params[0].updateStatus(shareString);
        } catch (TwitterException te) {
            twitterException = te;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (twitterException != null) {
            callback.onError(twitterException);
        } else {
            callback.onShareSuccessful();
        }
    }

    public interface Callback {
        void onStart();

        void onError(TwitterException twitterException);

        void onShareSuccessful();
    }
}
