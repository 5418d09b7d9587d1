/*
 * Stand-in for com.facebook.model.GraphObject of the Facebook Android SDK 3.x, which is served
 * only as an .aar that needs its own resources and Facebook's servers. It holds only what the app
 * calls.
 */
package com.facebook.model;

/**
 * An object the Graph API returns.
 */
public interface GraphObject {

    /**
     * The property's value, or null when the object does not have it.
     */
    Object getProperty(String propertyName);
}
