/*
 * Holds one USER_DEVICE_ENTITY row pairing a user id with a device id under a nullable id key.
 * Once its DAO attaches a DaoSession, getUserEntity loads the referenced UserEntity lazily and
 * caches it together with the userId it was loaded for.
 */
package hu.elrodex.android.motosound.data.entity;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table USER_DEVICE_ENTITY.
 */
public class UserDeviceEntity implements Entity {

    private Long id;
    private Long userId;
    private Long deviceId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private UserEntity userEntity;
    /**
     * The userId that userEntity was last loaded for; while this stays null, including when userId
     * itself is null, every call to getUserEntity queries again.
     */
    private Long userEntity__resolvedKey;

    public UserDeviceEntity() {
    }

    public UserDeviceEntity(Long id, Long userId, Long deviceId) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    /** To-one relationship, resolved on first access. */
    public UserEntity getUserEntity() {
        Long __key = this.userId;
        // Reloads when nothing is resolved yet or when userId has changed, e.g. cached for 5, then
        // setUserId(7) forces a new load on the next call.
        if (userEntity__resolvedKey == null || !userEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserEntityDao targetDao = daoSession.getUserEntityDao();
            UserEntity userEntityNew = targetDao.load(__key);
            synchronized (this) {
                userEntity = userEntityNew;
                userEntity__resolvedKey = __key;
            }
        }
        return userEntity;
    }
}
