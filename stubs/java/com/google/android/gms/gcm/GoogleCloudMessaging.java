/*
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging of Google Play services (7.x),
 * which no public registry serves. It holds only what the app calls. No messaging service is
 * reached: register() makes a new registration id itself, and getMessageType reads the message
 * intent the way the real class does.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

/**
 * Registration with, and messages from, Google Cloud Messaging.
 */
public class GoogleCloudMessaging {

    /**
     * The message type of a normal message.
     */
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    /**
     * The action of the intent that delivers a message.
     */
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /**
     * Registers the app for messages from the senders given and returns a new registration id,
     * made of the sender ids and a random part.
     */
    public String register(String... senderIds) throws IOException {
        // Never throws here, even on the main thread, where the real register() throws
        // IOException.
        return String.join(",", senderIds) + ":" + UUID.randomUUID();
    }

    /**
     * The type of a message intent: its "message_type" extra, or MESSAGE_TYPE_MESSAGE when it has
     * none. Null for an intent that does not deliver a message.
     */
    public String getMessageType(Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            return null;
        }
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
