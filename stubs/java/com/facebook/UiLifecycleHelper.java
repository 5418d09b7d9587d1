/*
 * Stand-in for com.facebook.UiLifecycleHelper of the Facebook Android SDK 3.x, which is served
 * only as an .aar that needs its own resources and Facebook's servers. It holds only what the
 * login and sound-details hosts call.
 *
 * As with the real helper, the host forwards its lifecycle to it: while resumed, the host's
 * StatusCallback is on the active Session (and follows it to a new active session), and
 * onActivityResult hands a share dialog's result to the FacebookDialog.Callback. Unlike the real
 * one, it makes the active session already when it is constructed, so the session exists before
 * the host's fragments resume.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties the active Session and share dialogs to an activity's lifecycle.
 */
public class UiLifecycleHelper {

    /**
     * Helpers between onResume and onPause; used on the main thread only.
     */
    private static final List<UiLifecycleHelper> resumedHelpers = new ArrayList<>();

    private final Session.StatusCallback callback;
    private FacebookDialog.PendingCall pendingFacebookDialogCall;

    /**
     * Makes an active session, in state CREATED, when there is none yet.
     *
     * @param activity the host activity
     * @param callback told of the active session's state changes while the host is resumed; may be
     *                 null
     */
    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.callback = callback;
        if (Session.getActiveSession() == null) {
            Session.setActiveSession(new Session(activity));
        }
    }

    /**
     * Nothing to restore: the constructor made the active session, and the stand-in keeps no
     * token to load into it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        resumedHelpers.add(this);
        Session session = Session.getActiveSession();
        if (session != null && callback != null) {
            session.addCallback(callback);
        }
    }

    public void onPause() {
        resumedHelpers.remove(this);
        Session session = Session.getActiveSession();
        if (session != null && callback != null) {
            session.removeCallback(callback);
        }
    }

    /**
     * The real helper flushes logged app events here; the stand-in logs none.
     */
    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * The active session outlives the activity in the stand-in, so there is nothing to save.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the real helper, this never passes the result on to the active Session; only a
        // tracked share dialog's result is handled.
        onActivityResult(requestCode, resultCode, data, null);
    }

    /**
     * Ends the tracked share dialog call when the result is its own: the callback gets onComplete
     * with the result's extras when the result carries the call's id, and onError otherwise (no
     * result data, i.e. the dialog was left).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data,
            FacebookDialog.Callback facebookDialogCallback) {
        FacebookDialog.PendingCall pendingCall = pendingFacebookDialogCall;
        if (pendingCall == null || pendingCall.getRequestCode() != requestCode) {
            return;
        }
        pendingFacebookDialogCall = null;
        if (facebookDialogCallback == null) {
            return;
        }
        String callId = data != null ? data.getStringExtra(FacebookDialog.EXTRA_PROTOCOL_CALL_ID) : null;
        if (pendingCall.getCallId().toString().equals(callId)) {
            facebookDialogCallback.onComplete(pendingCall, data.getExtras());
        } else {
            facebookDialogCallback.onError(pendingCall, new Exception("The share dialog returned no result"), new Bundle());
        }
    }

    /**
     * Remembers the call a presented dialog returned, so its result can be matched.
     */
    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
        pendingFacebookDialogCall = pendingCall;
    }

    /**
     * Moves the callbacks of the resumed helpers from the old active session to the new one.
     */
    static void onActiveSessionChanged(Session oldSession, Session newSession) {
        for (UiLifecycleHelper helper : resumedHelpers) {
            if (helper.callback != null) {
                if (oldSession != null) {
                    oldSession.removeCallback(helper.callback);
                }
                if (newSession != null) {
                    newSession.addCallback(helper.callback);
                }
            }
        }
    }
}
