/*
 * Handles push messages delivered through a wakeful broadcast. For a non-empty regular message, it
 * builds a notification whose title and text depend on the "notification" extra and whose tap
 * opens the login activity with a share URL for the sound id. The wake lock is then released in
 * every case.
 */
package hu.elrodex.android.motosound.presentation.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.receiver.GcmBroadcastReceiver;
import hu.elrodex.android.motosound.presentation.view.activity.ActLogin;

public class GcmIntentService extends IntentService {

    /**
     * Extra holding the notification kind, with "1" or "2" as the expected values.
     */
    private static final String EXTRA_NOTIFICATION = "notification";
    /**
     * Every notification uses this id, so a new push replaces the one already shown.
     */
    public static final int NOTIFICATION_ID = 1;
    private static final String TAG = "GcmIntentService";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (MotosoundApp.DEBUG) Log.i(TAG, "Received push extra: " + extras.toString());

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // Deleted-message and send-error pushes get a type other than MESSAGE_TYPE_MESSAGE and
        // produce no notification here.
        String messageType = gcm.getMessageType(intent);
        if (MotosoundApp.DEBUG) Log.i(TAG, "Message type: " + messageType);

        // Empty bundles and other message types post nothing, but execution still reaches
        // completeWakefulIntent, so the wake lock is released on every path.
        if (!extras.isEmpty()) {
            if (messageType.equals(GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE)) {
                sendNotification(extras);
            }
            // TODO else let others do the job?
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.
    private void sendNotification(Bundle extras) {
        // Posts nothing when the "notification" extra is absent or empty.
        if (extras.containsKey(EXTRA_NOTIFICATION) && !extras.getString(EXTRA_NOTIFICATION).isEmpty()) {
            // Any other kind value leaves the title and text null.
            String notifTitle = null, notifContent = null;
            // "1": one of my sounds was rated, "2": new upload
            if (String.valueOf(1).equals(extras.getString
                    (EXTRA_NOTIFICATION, null))) {
                notifTitle = MotosoundApp.getStringRes(R.string.my_sound_rated_title_notification);
                notifContent = MotosoundApp.getStringRes(R.string.my_sound_rated_content_notification);
            } else if (String.valueOf(2).equals(extras.getString
                    (EXTRA_NOTIFICATION, null))) {
                notifTitle = MotosoundApp.getStringRes(R.string.new_upload_title_notification);
                notifContent = MotosoundApp.getStringRes(R.string.new_upload_content_notification);
            }
            // The sound id is appended to the share URL, and the login activity receives it as the
            // intent data.
            String soundId = extras.getString("soundId");
            Intent startSoundDetailsIntent = ActLogin.getCallingIntent(this);
            startSoundDetailsIntent.setData(Uri.parse(MotosoundApp.getStringRes(R.string.social_share_url) +
                    soundId));
            // The intent data takes part in PendingIntent matching, so pushes for different sound
            // ids produce distinct pending intents, even though all use request code 0.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    startSoundDetailsIntent, 0);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(getNotificationIcon())
                            .setContentTitle(notifTitle)
                            .setContentText(notifContent);

            mBuilder.setContentIntent(contentIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }

    private int getNotificationIcon() {
        // From Lollipop on, the dedicated notification icon is used; earlier versions use the
        // launcher icon.
        boolean whiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return whiteIcon ? R.drawable.ic_notification : R.drawable.ic_launcher;
    }
}
