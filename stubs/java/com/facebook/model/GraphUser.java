/*
 * Stand-in for com.facebook.model.GraphUser of the Facebook Android SDK 3.x, which is served only
 * as an .aar that needs its own resources and Facebook's servers. It holds only what the app
 * calls.
 */
package com.facebook.model;

/**
 * A Facebook user.
 */
public interface GraphUser extends GraphObject {

    String getId();

    String getFirstName();

    String getLastName();
}
