/*
 * Holds one IMAGE_ENTITY row, whose three foreign-key fields point at a model, a sound and a user,
 * and resolves each of those to an entity on demand. Each to-one getter loads its target through
 * the session set by ImageEntityDao, caches it, and records the key it was loaded for. Changing a
 * foreign-key field with its setter makes the next get load again.
 */
package hu.elrodex.android.motosound.data.entity;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table IMAGE_ENTITY.
 */
public class ImageEntity implements Entity {

    private Long id;
    /**
     * Stored as a plain number; no getter here resolves it to an entity.
     */
    private Long imageDataId;
    private Long userId;
    private Long soundId;
    private Long modelId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ModelEntity modelEntity;
    /**
     * The modelId that the cached modelEntity was loaded for; each getter call compares it with
     * the current modelId to decide whether the cache still fits.
     */
    private Long modelEntity__resolvedKey;

    private SoundEntity soundEntity;
    private Long soundEntity__resolvedKey;

    private UserEntity userEntity;
    private Long userEntity__resolvedKey;

    public ImageEntity() {
    }

    public ImageEntity(Long id, Long imageDataId, Long userId, Long soundId, Long modelId) {
        this.id = id;
        this.imageDataId = imageDataId;
        this.userId = userId;
        this.soundId = soundId;
        this.modelId = modelId;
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

    public Long getImageDataId() {
        return imageDataId;
    }

    public void setImageDataId(Long imageDataId) {
        this.imageDataId = imageDataId;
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

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    /** To-one relationship, resolved on first access. */
    public ModelEntity getModelEntity() {
        Long __key = this.modelId;
        // Example: modelId 5 loads model 5 and stores 5 as the resolved key; after setModelId(7)
        // the keys differ and the next call loads model 7. With modelId null the resolved key
        // stays null, so each call goes through load again.
        if (modelEntity__resolvedKey == null || !modelEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ModelEntityDao targetDao = daoSession.getModelEntityDao();
            ModelEntity modelEntityNew = targetDao.load(__key);
            // Both fields are written in one locked block, keeping the cached entity and the key
            // it belongs to set together.
            synchronized (this) {
                modelEntity = modelEntityNew;
                modelEntity__resolvedKey = __key;
            }
        }
        return modelEntity;
    }

    /** To-one relationship, resolved on first access. */
    public SoundEntity getSoundEntity() {
        Long __key = this.soundId;
        // Same rule as getModelEntity, keyed on soundId.
        if (soundEntity__resolvedKey == null || !soundEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SoundEntityDao targetDao = daoSession.getSoundEntityDao();
            SoundEntity soundEntityNew = targetDao.load(__key);
            synchronized (this) {
                soundEntity = soundEntityNew;
                soundEntity__resolvedKey = __key;
            }
        }
        return soundEntity;
    }

    /** To-one relationship, resolved on first access. */
    public UserEntity getUserEntity() {
        Long __key = this.userId;
        // Same rule as getModelEntity, keyed on userId.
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
