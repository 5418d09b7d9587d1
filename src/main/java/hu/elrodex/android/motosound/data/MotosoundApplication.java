package hu.elrodex.android.motosound.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import hu.elrodex.android.library.service.ServiceManager;

/**
 * Application base of the data layer, holding its statics. onCreate sets the app context and the
 * DaoManager before it returns, because MotosoundFileSystem and DTOSaver read them in their static
 * initialisers.
 */
public class MotosoundApplication extends Application {

    public static final boolean DEBUG = false;

    /**
     * True on large and extra large screens; set in onCreate.
     */
    public static boolean TABLET;

    protected static final String GCM_PROJECT_NUMBER = "000000000000";

    private static Context appContext;

    /**
     * One DaoManager per process: DTOSaver keeps the first one it sees.
     */
    private static DaoManager daoManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Relies on the size values rising from small to extra large; the mask drops the other
        // screenLayout bits.
        TABLET = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Skipped once set, so the DaoManager is never replaced after creation.
        if (daoManager == null) {
            daoManager = new DaoManager(appContext);
        }
    }

    /**
     * Null until onCreate has run; the other static accessors depend on it too.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static SharedPreferences getSharedPreference() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static PackageInfo getAppVersion() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this is not expected.
            throw new RuntimeException(e);
        }
    }

    /**
     * Server addresses among the strings follow the "motosound.server" setting, as in
     * ServiceManager.
     */
    public static String getStringRes(int resId) {
        // Every string passes through, but only one starting with the matched address prefix
        // changes.
        return ServiceManager.resolveServerAddress(appContext.getString(resId));
    }

    public static DaoManager getDaoManager() {
        return daoManager;
    }
}
