/*
 * Lazily builds one Google Analytics tracker per TrackerName and caches it, using the application
 * context from MotosoundApp. The enum's single constant makes the cache shared across the app.
 */
package hu.elrodex.android.motosound.presentation;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import hu.elrodex.android.motosound.BuildConfig;
import hu.elrodex.android.motosound.R;

import java.util.HashMap;

/**
 * Singleton to manage the initialization of analytics trackers.
 *
 */
public enum AnalyticsTrackers {
        // Singleton implementation
        INSTANCE;

        /**
         * Names of the available trackers.
         */
		public enum TrackerName {
			APP_TRACKER, GLOBAL_TRACKER
		}

		private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
		HashMap<TrackerName, Tracker> trackers = new HashMap<>();

		/**
		 * Synchronized so the check-then-put on the shared map runs for one caller at a time. A
		 * tracker is built only on the first request for its name, with dry run taken from the
		 * build config, and later calls return the cached one.
		 */
		public synchronized Tracker getTracker(TrackerName trackerId) {
			if (!trackers.containsKey(trackerId)) {
				GoogleAnalytics analytics = GoogleAnalytics.getInstance(MotosoundApp.getAppContext());
				analytics.setDryRun(BuildConfig.GOOGLE_ANALYTICS_DRY);
				switch (trackerId) {
					case APP_TRACKER:
						// APP_TRACKER is configured from an XML resource, GLOBAL_TRACKER from the
						// property id string.
						trackers.put(trackerId, analytics.newTracker(R.xml.app_tracker));
						break;
					case GLOBAL_TRACKER:
						trackers.put(trackerId, analytics.newTracker(PROPERTY_ID));
						break;
				}
			}
			return trackers.get(trackerId);
		}

}
