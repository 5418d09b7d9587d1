/*
 * Keeps the logged-in user's id and per-user terms acceptance flags in the application's shared
 * preferences.
 */
package hu.elrodex.android.motosound.data.repository.datasource;

import android.content.SharedPreferences;

import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.domain.User;

/**
 * Uses Android shared preferences to store local values.
 *
 */
public class PreferencesLocalDataStore implements LocalDataStore {

    /**
     * The keys are prefixed with the full class name so they stay apart from other preference
     * entries.
     */
    private static final String USER_ID = "hu.elrodex.android.motosound.data.repository.datasource.PreferencesLocalDataStore.USER_ID";
    private static final String IS_TAC_ACCEPTED = "hu.elrodex.android.motosound.data.repository.datasource.PreferencesLocalDataStore.IS_TAC_ACCEPTED";

    @Override
    public void acceptTac(long userId) {
        SharedPreferences.Editor toSharedCfg = MotosoundApplication.getSharedPreference().edit();
        // One flag per user: user 17 is stored under IS_TAC_ACCEPTED + "_17", so accepting for one
        // user does not affect another.
        toSharedCfg.putBoolean(IS_TAC_ACCEPTED+"_"+userId, true);
        toSharedCfg.apply();
    }

    @Override
    public boolean getTacStatus(long userId) {
        // Returns false for a user who never accepted.
        return MotosoundApplication.getSharedPreference().getBoolean(IS_TAC_ACCEPTED+"_"+userId, false);
    }

    @Override
    public void login(User user) {
        SharedPreferences.Editor toSharedCfg = MotosoundApplication.getSharedPreference().edit();
        // Only one id is stored, so a new login overwrites the previous one.
        toSharedCfg.putLong(USER_ID, user.getId());
        toSharedCfg.apply();
    }

    @Override
    public void logout() {
        SharedPreferences.Editor toSharedCfg = MotosoundApplication.getSharedPreference().edit();
        // Removes only the id; the terms flags stay for later logins.
        toSharedCfg.remove(USER_ID);
        toSharedCfg.apply();
    }

    @Override
    public long getLoggedInUserId() {
        // A result of -1 means no user is logged in.
        return MotosoundApplication.getSharedPreference().getLong(USER_ID, -1);
    }
}
