/*
 * Stand-in for com.google.android.gms.analytics.HitBuilders of Google Play services analytics
 * (7.x), which no public registry serves. It holds only the event builder the app calls; the
 * parameter names are the analytics protocol's own ("&t", "&ec", "&ea").
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders for the parameter maps that Tracker.send takes.
 */
public class HitBuilders {

    /**
     * Builds an event hit.
     */
    public static class EventBuilder {

        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        /**
         * A new map of the parameters set so far.
         */
        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
