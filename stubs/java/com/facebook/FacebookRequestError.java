/*
 * Stand-in for com.facebook.FacebookRequestError of the Facebook Android SDK 3.x, which is served
 * only as an .aar that needs its own resources and Facebook's servers. It holds only what the
 * stand-in Request reports.
 */
package com.facebook;

/**
 * An error a Graph API request came back with.
 */
public final class FacebookRequestError {

    private final int errorCode;
    private final String errorType;
    private final String errorMessage;

    public FacebookRequestError(int errorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // HttpStatus is always -1 here; the SDK prints the response's HTTP status code.
        return "{HttpStatus: -1, errorCode: " + errorCode + ", errorType: " + errorType
                + ", errorMessage: " + errorMessage + "}";
    }
}
