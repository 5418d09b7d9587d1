/*
 * Login state plus a per-user Tac status. getLoggedInUserId returns its value directly, while the
 * Tac methods answer through callbacks that have no onError method.
 */
package hu.elrodex.android.motosound.domain.repository;

import hu.elrodex.android.motosound.domain.User;

public interface LocalDataRepository {
    void login(User user);

    void logout();

    void acceptTac(long userId, AcceptTacCallback callback);

    void getTacStatus(long userId, GetTacStatusCallback callback);

    /**
     * Synchronous, which lets the listing use cases read it through LoginService inside execute or
     * run.
     */
    long getLoggedInUserId();

    interface AcceptTacCallback {
        void onSuccess();
    }

    interface GetTacStatusCallback {
        void onGetTacStatusSuccess(boolean status);
    }
}
