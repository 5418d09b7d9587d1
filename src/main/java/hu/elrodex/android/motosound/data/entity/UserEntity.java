package hu.elrodex.android.motosound.data.entity;

import java.util.List;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table USER_ENTITY.
 */
public class UserEntity implements Entity {

    private Long id;
    private String userName;
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String facebookId;
    private String twitterId;
    private String googlePlusId;
    private Integer status;
    private Long registrationDate;
    private Long lastmod;
    private String city;
    private String country;
    private Integer notifications;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * These relation caches are null until first access or after a reset; while null, the getter
     * runs a query.
     */
    private List<ImageEntity> images;
    private List<SoundEntity> sounds;
    private List<UserModelEntity> userModels;
    private List<UserSoundEntity> userSounds;

    public UserEntity() {
    }

    /**
     * Parameter order matches the column order that UserEntityDao.readEntity passes positionally.
     */
    public UserEntity(Long id, String userName, String firstName, String lastName, String email, String password, String facebookId, String twitterId, String googlePlusId, Integer status, Long registrationDate, Long lastmod, String city, String country, Integer notifications) {
        this.id = id;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.facebookId = facebookId;
        this.twitterId = twitterId;
        this.googlePlusId = googlePlusId;
        this.status = status;
        this.registrationDate = registrationDate;
        this.lastmod = lastmod;
        this.city = city;
        this.country = country;
        this.notifications = notifications;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getGooglePlusId() {
        return googlePlusId;
    }

    public void setGooglePlusId(String googlePlusId) {
        this.googlePlusId = googlePlusId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(Long registrationDate) {
        this.registrationDate = registrationDate;
    }

    public Long getLastmod() {
        return lastmod;
    }

    public void setLastmod(Long lastmod) {
        this.lastmod = lastmod;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getNotifications() {
        return notifications;
    }

    public void setNotifications(Integer notifications) {
        this.notifications = notifications;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ImageEntity> getImages() {
        // The list is cached after the first query. Rows added or changed elsewhere do not appear
        // until resetImages is called.
        if (images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageEntityDao targetDao = daoSession.getImageEntityDao();
            // The query uses the id as it is now. A later setId does not clear the cached list.
            List<ImageEntity> imagesNew = targetDao._queryUserEntity_Images(id);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list first, that list
                // is kept and this query's result is discarded, so all callers share one instance.
                if(images == null) {
                    images = imagesNew;
                }
            }
        }
        return images;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImages() {
        // Synchronized on the same lock the getter uses when it stores the list.
        images = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SoundEntity> getSounds() {
        // Same caching, detached check and double-checked store as getImages.
        if (sounds == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SoundEntityDao targetDao = daoSession.getSoundEntityDao();
            List<SoundEntity> soundsNew = targetDao._queryUserEntity_Sounds(id);
            synchronized (this) {
                if(sounds == null) {
                    sounds = soundsNew;
                }
            }
        }
        return sounds;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSounds() {
        sounds = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserModelEntity> getUserModels() {
        // Same caching, detached check and double-checked store as getImages.
        if (userModels == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserModelEntityDao targetDao = daoSession.getUserModelEntityDao();
            List<UserModelEntity> userModelsNew = targetDao._queryUserEntity_UserModels(id);
            synchronized (this) {
                if(userModels == null) {
                    userModels = userModelsNew;
                }
            }
        }
        return userModels;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUserModels() {
        userModels = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserSoundEntity> getUserSounds() {
        // Same caching, detached check and double-checked store as getImages.
        if (userSounds == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserSoundEntityDao targetDao = daoSession.getUserSoundEntityDao();
            List<UserSoundEntity> userSoundsNew = targetDao._queryUserEntity_UserSounds(id);
            synchronized (this) {
                if(userSounds == null) {
                    userSounds = userSoundsNew;
                }
            }
        }
        return userSounds;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUserSounds() {
        userSounds = null;
    }
}
