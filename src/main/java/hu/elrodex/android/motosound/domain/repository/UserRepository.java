/*
 * Asynchronous user account operations: registration, plain and social; login by name and
 * password; loading and saving details; and push registration. Each call reports through its own
 * callback with one success method and onError(ErrorBundle).
 */
package hu.elrodex.android.motosound.domain.repository;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface UserRepository {

    void register(User user, UserRegisterCallback callback);

    /**
     * onLoginSuccess yields a User, the type LocalDataRepository.login takes to record the login.
     */
    void login(String name, String password, UserLoginCallback callback);

    void getUserDetails(long userId, UserDetailsCallback callback);

    /**
     * The flag states whether the details are refreshed from the server.
     */
    void getUserDetails(long userId, boolean refresh, UserDetailsCallback callback);

    /**
     * The gcmId is passed through as given; onRegistered carries no result.
     */
    void registerForPush(String gcmId, GcmRegisterCallback callback);

    void saveUser(User user, UserSaveCallback callback);

    /**
     * Shares UserRegisterCallback with register, so both paths deliver the resulting User the same
     * way.
     */
    void socialRegister(User user, UserRegisterCallback callback);

    interface GcmRegisterCallback {
        void onRegistered();

        void onError(ErrorBundle errorBundle);
    }

    interface UserDetailsCallback {
        void onUserDetailsLoaded(User user);

        void onError(ErrorBundle errorBundle);
    }

    interface UserRegisterCallback {
        void onRegistrationSuccess(User user);

        void onError(ErrorBundle errorBundle);
    }

    interface UserLoginCallback {
        void onLoginSuccess(User user);

        void onError(ErrorBundle errorBundle);
    }

    interface UserSaveCallback {
        void onUserSaved();

        void onError(ErrorBundle errorBundle);
    }
}
