/*
 * Serves user data to callbacks by combining the local database, reached through the user and
 * sound DAOs, with calls to the MotoSound server through MotosoundServiceManager. Reads build a
 * domain User from the stored UserEntity and add an upload count and average rating computed from
 * the user's stored sounds. With refresh on, the server's last-modified time decides whether to
 * fetch fresh data, save it through DTOSaver and rebuild the User. Writes such as registration,
 * login, profile and settings changes go to the server and store the result locally. Every method
 * reports through its callback rather than returning, and a DefaultServiceException goes to the
 * callback's onError.
 */
package hu.elrodex.android.motosound.data.repository.datasource;

import hu.elrodex.android.library.service.DefaultServiceException;
import hu.elrodex.android.library.utils.CryptoUtils;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntityDao;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.UserEntityDao;
import hu.elrodex.android.motosound.data.entity.dto.ReportDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserProfileData;
import hu.elrodex.android.motosound.data.entity.dto.UserProfileSettingsData;
import hu.elrodex.android.motosound.data.entity.dto.UserRegistrationData;
import hu.elrodex.android.motosound.data.entity.dto.UserSocialRegistrationData;
import hu.elrodex.android.motosound.data.entity.mapper.domain.UserEntityDomainMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.UserEntityDTOMapper;
import hu.elrodex.android.motosound.data.exception.RegisterForPushFailedException;
import hu.elrodex.android.motosound.data.ioformat.StringData;
import hu.elrodex.android.motosound.data.ioformat.UserRefreshData;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.data.service.MotosoundServerQueryInfo;
import hu.elrodex.android.motosound.data.util.DTOSaver;
import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.User;

import java.util.List;

/**
 * {@link UserStore} implementation based on MotoSound data store.
 */
public class UserStoreImpl implements UserStore {

    private final UserEntityDao userDao;
    private final SoundEntityDao soundDao;

    /**
     * Constructs a {@link UserStore}.
     */
    public UserStoreImpl() {
        // Both DAOs come from the application's DaoManager at construction, so it must be set up
        // before a UserStoreImpl is created.
        userDao = MotosoundApplication.getDaoManager().getUserDao();
        soundDao = MotosoundApplication.getDaoManager().getSoundDao();
    }

    @Override
    public void getUserDetails(long userId, UserDetailsCallback userDetailsCallback) {
        // Defaults to refreshing from the server; see the three-argument overload.
        getUserDetails(userId, true, userDetailsCallback);
    }

    /**
     * Sets the upload count to the number of stored sounds with this UserId, and the average
     * rating to the mean weighted rating over only those sounds that have at least one rating, so
     * unrated sounds are left out rather than counted as zero. Example: weighted ratings 4.0 and
     * 3.0 on two rated sounds plus one unrated sound give uploads 3 and average 3.5.
     */
    private void loadSoundCountAndAverageRating(User user) {
        long soundCount = MotosoundApplication.getDaoManager().getSoundDao().queryBuilder()
                .where(SoundEntityDao.Properties.UserId.eq(user.getId())).count();
        user.setUploadsCount((int) soundCount);
        // With no sounds the list query is skipped and the average rating is not set here, so the
        // User keeps whatever value mapping gave it.
        if (soundCount != 0) {
            List<SoundEntity> userSounds = MotosoundApplication.getDaoManager().
                    getSoundDao().queryBuilder()
                    .where(SoundEntityDao.Properties.UserId.eq(user.getId())).list();
            float avgRating = 0;
            int ratingCount = 0;
            for (SoundEntity soundEntity : userSounds) {
                if (soundEntity.getTotalRatingCount() > 0) {
                    avgRating = (float) (avgRating + soundEntity.getWeightedRating());
                    ratingCount++;
                }
            }

            // When every sound is unrated this branch sets 0 instead of computing 0/0, which for
            // floats would give NaN.
            if (ratingCount > 0) {
                user.setAverageRating(avgRating / ratingCount);
            } else {
                user.setAverageRating(0);
            }
        }
    }

    @Override
    public void getUserDetails(final long userId, boolean refresh, final UserDetailsCallback userDetailsCallback) {
        // The local row is mapped and enriched before any server call, so the cached User is ready
        // for both the no-refresh path and the up-to-date path.
        UserEntity userEntity = userDao.load(userId);

        User user = UserEntityDomainMapper.getInstance().transform(userEntity);
        loadSoundCountAndAverageRating(user);

        if (!refresh) {
            userDetailsCallback.onUserDetailsLoaded(user);
        } else {
            try {
                // Refetches unless the server's last-modified time for this user is strictly older
                // than the stored one, so equal times still refresh. Example: server 100 and local
                // 120 return the cached User; server 120 and local 120 refresh.
                long cloudLastMod = MotosoundServerQueryInfo.getInstance().getLastMod(UserDTO.class, userId);
                if (cloudLastMod < userEntity.getLastmod()) {
                    userDetailsCallback.onUserDetailsLoaded(user);
                } else {
                    UserRefreshData userRefreshData = new UserRefreshData();
                    userRefreshData.setUserId(userId);

                    // Sorted newest first by Lastmod, so element 0 holds the latest sound
                    // modification time sent with the refresh request; a user with no stored
                    // sounds sends 0.
                    List<SoundEntity> latestUserSoundList = soundDao.queryBuilder()
                            .where(SoundEntityDao.Properties.UserId.eq(userId))
                            .orderDesc(SoundEntityDao.Properties.Lastmod).list();

                    userRefreshData.setLastmod(
                            !latestUserSoundList.isEmpty() ?
                                    latestUserSoundList.get(0).getLastmod() :
                                    0L);

                    // The reply is written to the database and the User is rebuilt from the
                    // reloaded row, so the callback sees stored data rather than the raw DTO.
                    UserDTO refreshedUser = MotosoundServiceManager.getInstance().refreshUser(userRefreshData);
                    DTOSaver.saveUserDTO(refreshedUser);

                    user = UserEntityDomainMapper.getInstance().transform(userDao.load(userId));
                    loadSoundCountAndAverageRating(user);
                    userDetailsCallback.onUserDetailsLoaded(user);
                }
            } catch (DefaultServiceException e) {
                userDetailsCallback.onError(e);
            }
        }
    }

    @Override
    public void register(UserRegistrationData userRegistrationData, UserRegisterCallback registerUserCallback) {
        try {
            UserDTO userDTO = MotosoundServiceManager.getInstance().registerUser(userRegistrationData);
            // The server's reply, not the submitted form, becomes the stored row, and
            // insertOrReplace overwrites any row with the same key.
            UserEntity userEntity = UserEntityDTOMapper.getInstance().transform(userDTO);

            MotosoundApplication.getDaoManager().getUserDao().insertOrReplace(userEntity);
            registerUserCallback.onRegistrationSuccess(userEntity);
        } catch (DefaultServiceException e) {
            registerUserCallback.onError(e);
        }
    }

    @Override
    public void socialRegister(UserSocialRegistrationData userSocialRegistrationData, UserRegisterCallback registerUserCallback) {
        try {
            // Same flow as register, using the social registration call.
            UserDTO userDTO = MotosoundServiceManager.getInstance().socialRegister(userSocialRegistrationData);
            UserEntity userEntity = UserEntityDTOMapper.getInstance().transform(userDTO);

            MotosoundApplication.getDaoManager().getUserDao().insertOrReplace(userEntity);
            registerUserCallback.onRegistrationSuccess(userEntity);
        } catch (DefaultServiceException e) {
            registerUserCallback.onError(e);
        }
    }

    @Override
    public void saveUser(User user, UserSaveCallback userSaveCallback) {
        try {
            // Only name, e-mail and location fields are copied onto the stored row; other columns
            // keep their stored values.
            UserEntity dbUser = MotosoundApplication.getDaoManager().getUserDao().load(user.getId());
            dbUser.setUserName(user.getUserName());
            dbUser.setEmail(user.getEmail());
            dbUser.setFirstName(user.getFirstName());
            dbUser.setLastName(user.getLastName());
            dbUser.setCountry(user.getCountry());
            dbUser.setCity(user.getCity());

            // The local row is written before the server call, so a DefaultServiceException from
            // modifyProfile leaves the local edit in place and reaches onError. The request sent
            // carries names and location but not user name or e-mail.
            MotosoundApplication.getDaoManager().getUserDao().insertOrReplace(dbUser);

            UserProfileData userProfileData = new UserProfileData();
            userProfileData.setUserId(dbUser.getId());
            userProfileData.setFirstName(dbUser.getFirstName());
            userProfileData.setLastName(dbUser.getLastName());
            userProfileData.setCity(dbUser.getCity());
            userProfileData.setCountry(dbUser.getCountry());
            userProfileData.setUserModel(null);

            MotosoundServiceManager.getInstance().modifyProfile(userProfileData);
            userSaveCallback.onUserSaved();
        } catch (DefaultServiceException e) {
            userSaveCallback.onError(e);
        }
    }

    @Override
    public void saveSettings(long userId, Settings settings, SettingsSaveCallback settingsSaveCallback) {
        try {
            UserEntity userEntity = userDao.load(userId);
            // The flags are set on the entity here, but the row is stored only after the server
            // accepts the change, so a failed server call skips the local insert.
            userEntity.setNotifications(settings.getFlags());

            UserProfileSettingsData userProfileSettingsData = new UserProfileSettingsData();
            userProfileSettingsData.setNotifications(settings.getFlags());
            userProfileSettingsData.setUserId(userId);

            MotosoundServiceManager.getInstance().modifyProfileSettings(userProfileSettingsData);

            MotosoundApplication.getDaoManager().getUserDao().insertOrReplace(userEntity);
            settingsSaveCallback.onSettingsSaved();
        } catch (DefaultServiceException e) {
            settingsSaveCallback.onError(e);
        }
    }

    @Override
    public void reportProblem(long userId, String reportMessage, ReportSendCallback reportSendCallback) {
        try {
            // The report carries only the user id and message text, and nothing is stored locally.
            ReportDTO reportDTO = new ReportDTO();
            reportDTO.setUserId(userId);
            reportDTO.setMessage(reportMessage);
            MotosoundServiceManager.getInstance().sendReport(reportDTO);
            reportSendCallback.onReportSent();
        } catch (DefaultServiceException e) {
            reportSendCallback.onError(e);
        }

    }

    @Override
    public void registerForPush(String gcmId, RegisterGcmIdCallback callback) {
        try {
            // Any DefaultServiceException is replaced by RegisterForPushFailedException, so
            // callers see one error type and not the underlying cause.
            StringData gcmIdData = new StringData(gcmId);
            MotosoundServiceManager.getInstance().registerForPush(gcmIdData);
            callback.onRegistered();
        } catch (DefaultServiceException e) {
            callback.onError(new RegisterForPushFailedException());
        }
    }

    @Override
    public void login(String userName, String password, final UserLoginCallback userLoginCallback) {

        try {
            UserDTO userDTO = new UserDTO();
            // The single login string is sent as both e-mail and user name, and the password is
            // sent only as the result of CryptoUtils.md5.
            userDTO.setEmail(userName);
            userDTO.setUserName(userName);
            userDTO.setPassword(CryptoUtils.md5(password));

            userDTO = MotosoundServiceManager.getInstance().login(userDTO);

            // The reply is stored together with its sounds, and the callback receives the entity
            // reloaded by the returned id rather than the DTO.
            DTOSaver.saveUserDTO(userDTO);
            userLoginCallback.onLoginSuccess(userDao.load(userDTO.getId()));


        } catch (DefaultServiceException e) {
            userLoginCallback.onError(e);
        }
    }

}
