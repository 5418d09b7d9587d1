/*
 * Stand-in for com.commonsware.cwac.wakeful.WakefulIntentService of CommonsWare's cwac-wakeful,
 * which no public registry serves. It holds only what the app calls, and does the library's work:
 * sendWakefulWork takes a partial wake lock before starting the service, and the lock is released
 * when doWakefulWork returns on the IntentService's worker thread. Needs the WAKE_LOCK permission.
 */
package com.commonsware.cwac.wakeful;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * An IntentService whose work runs under a wake lock taken by whoever sent it.
 */
public abstract class WakefulIntentService extends IntentService {

    private static final String LOCK_NAME = "com.commonsware.cwac.wakeful.WakefulIntentService";

    /**
     * One reference-counted lock for all the app's wakeful services: each sendWakefulWork takes
     * a reference and each finished doWakefulWork gives one back.
     */
    private static PowerManager.WakeLock lockStatic;

    public WakefulIntentService(String name) {
        super(name);
    }

    /**
     * The work to do, on the service's worker thread, while the device is kept awake.
     */
    protected abstract void doWakefulWork(Intent intent);

    private static synchronized PowerManager.WakeLock getLock(Context context) {
        if (lockStatic == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            lockStatic = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME);
            lockStatic.setReferenceCounted(true);
        }
        return lockStatic;
    }

    /**
     * Takes the wake lock and starts the service, which releases it after its work.
     */
    public static void sendWakefulWork(Context context, Class<?> serviceClass) {
        getLock(context.getApplicationContext()).acquire();
        context.startService(new Intent(context, serviceClass));
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        try {
            doWakefulWork(intent);
        } finally {
            PowerManager.WakeLock lock = getLock(getApplicationContext());
            if (lock.isHeld()) {
                lock.release();
            }
        }
    }
}
