/*
 * Reports on the device's active network through ConnectivityManager: whether it is connected, and
 * whether it is Wi-Fi, mobile or neither. Both public methods go through getActiveNetworkInfo,
 * which asks the system service again on every call, so no result is cached.
 */
package hu.elrodex.android.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public enum NetworkType {
        WIFI,
        MOBILE,
        NONE
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // A network can be active but not yet connected, for example while it is connecting, so
        // true needs both checks.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * NONE covers both no active network and a type other than Wi-Fi or mobile.
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null) {
            return NetworkType.NONE;
        }
        // Unlike isNetworkAvailable, this does not check isConnected, so a network that is still
        // connecting already reports WIFI or MOBILE.
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.NONE;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active; both callers handle that case.
        return connectivityManager.getActiveNetworkInfo();
    }

}
