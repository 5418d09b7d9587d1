/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics of Google Play services analytics
 * (7.x), which no public registry serves. It holds only what the app calls. Nothing is sent
 * anywhere: each Tracker keeps the hits it is given (see Tracker.getHits).
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * The process-wide analytics entry point that hands out trackers.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Dry run keeps hits from being dispatched. The stand-in dispatches no hits at all, so the
     * flag changes nothing here.
     */
    public void setDryRun(boolean dryRun) {
    }

    /**
     * A new tracker for the tracker configuration resource given. The stand-in reads nothing from
     * the configuration, since its trackers only keep their hits.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /**
     * A new tracker for the tracking id given.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    /**
     * Marks the start of an activity for automatic screen tracking, which the stand-in does not
     * rebuild: it sends no screen views.
     */
    public void reportActivityStart(Activity activity) {
    }

    /**
     * Marks the stop of an activity; see reportActivityStart.
     */
    public void reportActivityStop(Activity activity) {
    }
}
