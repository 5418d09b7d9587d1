/*
 * Starts the pending-sound upload service when the device moves onto a Wi-Fi network. The static
 * flag lets the upload start only on the first Wi-Fi broadcast after a non-Wi-Fi or offline state,
 * so repeated connectivity broadcasts while Wi-Fi stays up do not start it again.
 */
package hu.elrodex.android.motosound.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.commonsware.cwac.wakeful.WakefulIntentService;

import hu.elrodex.android.library.utils.NetworkUtils;
import hu.elrodex.android.motosound.presentation.service.AutoUploadService;

public class OnConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so the state is shared across receiver instances while the process lives; it returns
     * to true when the process restarts.
     */
    private static boolean firstConnect = true;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context) &&
                NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.WIFI) {
            // Example: offline, then Wi-Fi, then Wi-Fi again starts one upload; a later drop
            // resets the flag so the next Wi-Fi connection starts another.
            if (firstConnect) {
                /* Wifi connected - upload pending sounds once per connection */
                WakefulIntentService.sendWakefulWork(context, AutoUploadService.class);
                firstConnect = false;
            }
        } else {
            firstConnect = true;
        }
    }
}
