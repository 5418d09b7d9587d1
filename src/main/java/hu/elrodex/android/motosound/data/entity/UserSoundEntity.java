/*
 * Holds one row of the USER_SOUND_ENTITY table: a rating, a favorite value and the ids of a user
 * and a sound. getSoundEntity and getUserEntity load the related objects through the DaoSession
 * that the DAO injects when it attaches the entity. Each relation is cached together with the id
 * it was loaded for, so changing soundId or userId makes the next getter call load again.
 */
package hu.elrodex.android.motosound.data.entity;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table USER_SOUND_ENTITY.
 */
public class UserSoundEntity implements Entity {

    private Long id;
    private Integer rating;
    private Integer favorite;
    private Long userId;
    private Long soundId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The cached SoundEntity, plus the soundId value it was loaded for; a mismatch between that
     * key and soundId triggers a reload.
     */
    private SoundEntity soundEntity;
    private Long soundEntity__resolvedKey;

    private UserEntity userEntity;
    private Long userEntity__resolvedKey;

    public UserSoundEntity() {
    }

    /**
     * The argument order matches the column order the DAO's readEntity reads.
     */
    public UserSoundEntity(Long id, Integer rating, Integer favorite, Long userId, Long soundId) {
        this.id = id;
        this.rating = rating;
        this.favorite = favorite;
        this.userId = userId;
        this.soundId = soundId;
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

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getFavorite() {
        return favorite;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSoundId() {
        return soundId;
    }

    public void setSoundId(Long soundId) {
        this.soundId = soundId;
    }

    /** To-one relationship, resolved on first access. */
    public SoundEntity getSoundEntity() {
        // The key is read once so the comparison and the load use the same value. For example,
        // with soundId 5 already resolved, setSoundId(6) makes the next call load sound 6. When
        // soundId is null the resolved key stays null, so every call goes back to the DAO.
        Long __key = this.soundId;
        if (soundEntity__resolvedKey == null || !soundEntity__resolvedKey.equals(__key)) {
            // An entity that was created with new and never attached has no session, and the
            // getter fails with a DaoException instead of returning null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SoundEntityDao targetDao = daoSession.getSoundEntityDao();
            SoundEntity soundEntityNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired assignment is synchronized, so the
            // entity and its key are updated together.
            synchronized (this) {
                soundEntity = soundEntityNew;
                soundEntity__resolvedKey = __key;
            }
        }
        return soundEntity;
    }

    /** To-one relationship, resolved on first access. */
    public UserEntity getUserEntity() {
        // Works like getSoundEntity, keyed on userId and loaded through the user DAO.
        Long __key = this.userId;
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
