package hu.elrodex.android.motosound.data.repository.datasource;

/**
 * Each call returns a new store, with no caching.
 */
public class UserStoreFactory {

    /**
     * Creates a {@link UserStore}.
     *
     * @return {@link UserStore}
     */
    public static UserStore createStore() {
        return new UserStoreImpl();
    }
}
