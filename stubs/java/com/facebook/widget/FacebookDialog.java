/*
 * Stand-in for com.facebook.widget.FacebookDialog of the Facebook Android SDK 3.x, which is served
 * only as an .aar that needs its own resources and Facebook's servers. It holds only the share
 * dialog the sound-details host and presenter use.
 *
 * As with the real dialog, canPresentShareDialog asks the PackageManager whether an activity (the
 * Facebook app's) handles the platform intent, action "com.facebook.platform.PLATFORM_ACTIVITY";
 * a run that wants sharing to work makes one resolve (under Robolectric, e.g. with
 * ShadowPackageManager.addResolveInfoForIntent). present() records the link it was given (read
 * back with getSharedLinks) and starts that intent for result, with the call's id in the extra
 * "com.facebook.platform.protocol.CALL_ID". The run answers for the Facebook app by handing the
 * host's onActivityResult (and so UiLifecycleHelper.onActivityResult) an intent with that same
 * extra and "completionGesture" set to "post" or "cancel".
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A dialog shown by the Facebook app.
 */
public class FacebookDialog {

    /**
     * The extra that carries a call's id, in the request intent and in its result.
     */
    public static final String EXTRA_PROTOCOL_CALL_ID = "com.facebook.platform.protocol.CALL_ID";

    private static final String ACTION_PLATFORM_ACTIVITY = "com.facebook.platform.PLATFORM_ACTIVITY";
    private static final String EXTRA_LINK = "com.facebook.platform.extra.LINK";
    private static final String RESULT_COMPLETION_GESTURE = "completionGesture";
    private static final String EXTRA_COMPLETION_GESTURE = "com.facebook.platform.extra.COMPLETION_GESTURE";
    private static final int DIALOG_REQUEST_CODE = 0xfacf;

    private static final List<String> sharedLinks = new ArrayList<>();

    /**
     * What a share dialog must support to be presented.
     */
    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    /**
     * Told how a presented dialog ended.
     */
    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    /**
     * A presented dialog whose result has not come back yet.
     */
    public static class PendingCall {
        private final UUID callId = UUID.randomUUID();
        private final int requestCode;

        PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        public UUID getCallId() {
            return callId;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    /**
     * Builds a dialog that shares a link.
     */
    public static class ShareDialogBuilder {
        private final Activity activity;
        private String link;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, link);
        }
    }

    private final Activity activity;
    private final String link;

    private FacebookDialog(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    /**
     * Records the link and starts the dialog for result.
     *
     * @return the call, for UiLifecycleHelper.trackPendingDialogCall
     */
    public PendingCall present() {
        synchronized (sharedLinks) {
            sharedLinks.add(link);
        }
        PendingCall pendingCall = new PendingCall(DIALOG_REQUEST_CODE);
        Intent intent = new Intent(ACTION_PLATFORM_ACTIVITY)
                .putExtra(EXTRA_PROTOCOL_CALL_ID, pendingCall.getCallId().toString())
                .putExtra(EXTRA_LINK, link);
        activity.startActivityForResult(intent, pendingCall.getRequestCode());
        return pendingCall;
    }

    /**
     * True when an installed activity handles the platform intent, i.e. the Facebook app can
     * present the share dialog.
     */
    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        // The features are ignored here; the real check also requires the installed Facebook app
        // to support each feature asked for.
        return context.getPackageManager().resolveActivity(new Intent(ACTION_PLATFORM_ACTIVITY), 0) != null;
    }

    /**
     * How the user left a completed dialog: "post" or "cancel", or null when the result does not
     * say.
     */
    public static String getNativeDialogCompletionGesture(Bundle result) {
        if (result.containsKey(RESULT_COMPLETION_GESTURE)) {
            return result.getString(RESULT_COMPLETION_GESTURE);
        }
        return result.getString(EXTRA_COMPLETION_GESTURE);
    }

    /**
     * The stand-in's own reader, not part of the real API: every link presented for sharing so
     * far, oldest first.
     */
    public static List<String> getSharedLinks() {
        synchronized (sharedLinks) {
            return new ArrayList<>(sharedLinks);
        }
    }
}
