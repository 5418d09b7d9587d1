package hu.elrodex.android.motosound.data.repository.datasource;

import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.dto.UserRegistrationData;
import hu.elrodex.android.motosound.data.entity.dto.UserSocialRegistrationData;
import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.User;

/**
 * Interface implemented by {@link UserStoreImpl} class.
 *
 */
public interface UserStore {

    /**
     * Delivers the server's user entity, which the repository maps to a domain User.
     */
    interface UserLoginCallback {
        void onLoginSuccess(UserEntity userEntity);

        void onError(Exception exception);
    }

    interface UserDetailsCallback {
        /**
         * Unlike the other callbacks, this one delivers a domain User, not an entity.
         */
        void onUserDetailsLoaded(User user);

        void onError(Exception exception);
    }

    /**
     * Shared by normal and social registration.
     */
    interface UserRegisterCallback {
        void onRegistrationSuccess(UserEntity userEntity);

        void onError(Exception exception);
    }

    /**
     * Reports only success or failure; no data is returned.
     */
    interface UserSaveCallback {
        void onUserSaved();
        void onError(Exception exception);
    }

    /**
     * Reports only success or failure; no data is returned.
     */
    interface SettingsSaveCallback {
        void onSettingsSaved();

        void onError(Exception exception);
    }

    /**
     * Reports only success or failure; no data is returned.
     */
    interface ReportSendCallback {
        void onReportSent();

        void onError(Exception exception);
    }

    /**
     * Reports only whether the push id was registered on the server.
     */
    interface RegisterGcmIdCallback {
        void onRegistered();

        void onError(Exception exception);
    }

    /**
     * Makes login request on server.
     * @param userName
     * @param password
     * @param userLoginCallback
     */
    void login(String userName, String password, UserLoginCallback userLoginCallback);

    /**
     * Gets the user's details from the server.
     * @param userId
     * @param userDetailsCallback
     */
    void getUserDetails(long userId, UserDetailsCallback userDetailsCallback);

    /**
     * Gets the user's details from the server or from local storage.
     * @param userId
     * @param refresh
     * @param userDetailsCallback
     */
    void getUserDetails(long userId, boolean refresh, UserDetailsCallback userDetailsCallback);

    /**
     * Sends a registration request to the server.
     * @param userRegistrationData
     * @param userRegisterCallback
     */
    void register(UserRegistrationData userRegistrationData, UserRegisterCallback userRegisterCallback);

    /**
     * Modifies the specified user's details on the server.
     * @param user
     * @param userSaveCallback
     */
    void saveUser(User user, UserSaveCallback userSaveCallback);

    /**
     * Saves the user's settings on the server.
     * @param userId
     * @param settings
     * @param settingsSaveCallback
     */
    void saveSettings(long userId, Settings settings, SettingsSaveCallback settingsSaveCallback);

    /**
     * Sends a problem report to the server.
     * @param userId
     * @param message
     * @param reportSendCallback
     */
    void reportProblem(long userId, String message, ReportSendCallback reportSendCallback);

    /**
     * Sends a request to the server to social login component.
     * @param userData
     * @param callback
     */
    void socialRegister(UserSocialRegistrationData userData, UserRegisterCallback callback);

    /**
     * Registers the GCM id on the server.
     * @param gcmId
     * @param registerGcmIdCallback
     */
    void registerForPush(final String gcmId, final RegisterGcmIdCallback registerGcmIdCallback);
}
