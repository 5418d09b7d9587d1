package hu.elrodex.android.motosound.data.repository.datasource;

import hu.elrodex.android.motosound.domain.User;

/**
 * Interface to about local data storing.
 *
 */
public interface LocalDataStore {
    /**
     * Accepts the terms and condition page.
     * @param userId
     */
    void acceptTac(long userId);

    /**
     * Returns with the user's tac status.
     * @param userId
     * @return
     */
    boolean getTacStatus(long userId);

    /**
     * Saves the logged in user to local.
     * @param user
     */
    void login(User user);

    /**
     * Deletes the logged in user.
     */
    void logout();

    /**
     * Returns with the logged in user's id.
     * @return
     */
    long getLoggedInUserId();
}
