/*
 * Stand-in for com.facebook.SessionState of the Facebook Android SDK 3.x, which is served only as
 * an .aar that needs its own resources and Facebook's servers. It holds only the states the
 * stand-in Session goes through.
 */
package com.facebook;

/**
 * The states of a Session.
 */
public enum SessionState {
    /** Made, not opened yet. */
    CREATED(false, false),
    /** Waiting for the login to finish. */
    OPENING(false, false),
    /** Logged in. */
    OPENED(true, false),
    /** Logged in, after new permissions were granted. */
    OPENED_TOKEN_UPDATED(true, false),
    /** The login did not succeed. */
    CLOSED_LOGIN_FAILED(false, true),
    /** Logged out. */
    CLOSED(false, true);

    private final boolean opened;
    private final boolean closed;

    SessionState(boolean opened, boolean closed) {
        this.opened = opened;
        this.closed = closed;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return closed;
    }
}
