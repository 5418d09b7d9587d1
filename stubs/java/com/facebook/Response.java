/*
 * Stand-in for com.facebook.Response of the Facebook Android SDK 3.x, which is served only as an
 * .aar that needs its own resources and Facebook's servers. It holds only what the app calls.
 */
package com.facebook;

/**
 * The outcome of a Request.
 */
public class Response {

    private final FacebookRequestError error;

    Response(FacebookRequestError error) {
        this.error = error;
    }

    /**
     * The request's error, or null when it succeeded.
     */
    public final FacebookRequestError getError() {
        return error;
    }
}
