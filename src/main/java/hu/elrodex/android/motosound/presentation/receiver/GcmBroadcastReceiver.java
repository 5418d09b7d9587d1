package hu.elrodex.android.motosound.presentation.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import hu.elrodex.android.motosound.presentation.service.GcmIntentService;

/**
 * Hands the GCM push intents to GcmIntentService, holding a wake lock until the service calls
 * completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The same intent, with its extras, is sent on to GcmIntentService.
        ComponentName componentName = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        // setComponent changes the received intent in place and returns it, so the service gets
        // the original extras.
        startWakefulService(context, intent.setComponent(componentName));
    }
}
