/*
 * Keeps per-class paging limits and last-modification times in SharedPreferences supplied by a
 * subclass. Each key is a fixed prefix plus the class's fully qualified name, optionally followed
 * by an id, so every class and id pair gets its own entry. Limits start at getDefaultLimit and can
 * be halved with decreaseLimit. Last-mod values read as 0 until set.
 */
package hu.elrodex.android.library.service;

import android.content.SharedPreferences;

public abstract class ServerQueryInfo {

    private static final String PREF_DATA_LIMIT = "hu.elrodex.android.library.prefs.DATA_LIMIT";
    private static final String PREF_DATA_LAST_MOD = "hu.elrodex.android.library.prefs.DATA_LAST_MOD";

    protected abstract int getDefaultLimit();

    protected abstract SharedPreferences getPrefs();

    protected ServerQueryInfo() {

    }

    public int getLimit(Class<?> clazz) {
        return getPrefs().getInt(PREF_DATA_LIMIT + clazz.getName(), getDefaultLimit());
    }

    /**
     * Halves the stored limit by integer division and commits synchronously before rereading it,
     * e.g. a default of 100 becomes 50, then 25, then 12; from 1 it drops to 0 and stays there.
     */
    public int decreaseLimit(Class<?> clazz) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(PREF_DATA_LIMIT + clazz.getName(),
                getPrefs().getInt(PREF_DATA_LIMIT + clazz.getName(), getDefaultLimit()) / 2);
        editor.commit();

        return getPrefs().getInt(PREF_DATA_LIMIT + clazz.getName(), getDefaultLimit());
    }

    public long getLastMod(Class<?> clazz) {
        return getPrefs().getLong(PREF_DATA_LAST_MOD + clazz.getName(), 0);
    }

    /**
     * Key is prefix, class name and id run together, e.g. class a.B with id 42 ends in "a.B42";
     * returns 0 when nothing is stored.
     */
    public long getLastMod(Class<?> clazz, long id) {
        return getPrefs().getLong(PREF_DATA_LAST_MOD + clazz.getName() + id, 0);
    }

    /**
     * commit writes synchronously, so a following getLastMod sees the new value.
     */
    public void setLastMod(Class<?> clazz, long lastmod) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PREF_DATA_LAST_MOD + clazz.getName(), lastmod);
        editor.commit();
    }

    public void setLastMod(Class<?> clazz, long lastmod, long id) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(PREF_DATA_LAST_MOD + clazz.getName() + id, lastmod);
        editor.commit();
    }

}
