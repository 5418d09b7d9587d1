/*
 * Stand-in for com.google.android.gms.analytics.Tracker of Google Play services analytics (7.x),
 * which no public registry serves. Instead of dispatching hits it keeps every hit it is sent, so a
 * run can read them back with getHits().
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the hits the app builds with HitBuilders.
 */
public class Tracker {

    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker() {
    }

    /**
     * Keeps a copy of the hit's parameters, in the order the hits arrive.
     */
    public synchronized void send(Map<String, String> params) {
        hits.add(Collections.unmodifiableMap(new HashMap<>(params)));
    }

    /**
     * The stand-in's own reader, not part of the real API: every hit sent so far, oldest first.
     */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
