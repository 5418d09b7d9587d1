package hu.elrodex.android.motosound.data.repository.datasource;

/**
 * {@link LocalDataStore} factory class to create the LocalDataStore object.
 *
 */
public class LocalDataStoreFactory {
    /**
     * Returns a new preferences-backed store on each call; all state lives in the shared
     * preferences.
     */
    public static final LocalDataStore createStore() {
        return new PreferencesLocalDataStore();
    }
}
