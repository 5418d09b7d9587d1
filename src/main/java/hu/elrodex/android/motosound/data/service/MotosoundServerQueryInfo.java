/*
 * Application-wide ServerQueryInfo singleton that keeps its state in the app's SharedPreferences
 * and uses 1000 as its default limit; UserStoreImpl asks it for the server's last-modified time of
 * a user.
 */
package hu.elrodex.android.motosound.data.service;

import android.content.SharedPreferences;

import hu.elrodex.android.library.service.ServerQueryInfo;
import hu.elrodex.android.motosound.data.MotosoundApplication;

public class MotosoundServerQueryInfo extends ServerQueryInfo {

    private static MotosoundServerQueryInfo sInstance;

    private MotosoundServerQueryInfo() {
        super();
    }

    public static MotosoundServerQueryInfo getInstance() {
        if (sInstance == null) {
            sInstance = new MotosoundServerQueryInfo();
        }
        return sInstance;
    }

    @Override
    protected SharedPreferences getPrefs() {
        return MotosoundApplication.getSharedPreference();
    }

    @Override
    protected int getDefaultLimit() {
        return 1000;
    }
}
