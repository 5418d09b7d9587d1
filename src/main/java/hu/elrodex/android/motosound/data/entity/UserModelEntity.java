/*
 * Holds one USER_MODEL_ENTITY row: an id, a year and three foreign keys for user, model and
 * muffler brand. Each key has its own lazy to-one getter, which loads the referenced entity
 * through the attached DaoSession. The getter caches that entity together with the key value it
 * was loaded for, so each relation refreshes on its own when its key changes. A UserModelEntity
 * that was built with a constructor and never attached throws DaoException from all three getters.
 */
package hu.elrodex.android.motosound.data.entity;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table USER_MODEL_ENTITY.
 */
public class UserModelEntity implements Entity {

    private Long id;
    private Integer year;
    private Long userId;
    private Long modelId;
    private Long mufflerBrandId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private ModelEntity modelEntity;
    /**
     * Each __resolvedKey stores the foreign key its cached entity was loaded for. Null means
     * nothing is resolved yet, so a null foreign key is looked up again on every call.
     */
    private Long modelEntity__resolvedKey;

    private MufflerBrandEntity mufflerBrandEntity;
    private Long mufflerBrandEntity__resolvedKey;

    private UserEntity userEntity;
    private Long userEntity__resolvedKey;

    public UserModelEntity() {
    }

    public UserModelEntity(Long id, Integer year, Long userId, Long modelId, Long mufflerBrandId) {
        this.id = id;
        this.year = year;
        this.userId = userId;
        this.modelId = modelId;
        this.mufflerBrandId = mufflerBrandId;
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

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public Long getMufflerBrandId() {
        return mufflerBrandId;
    }

    public void setMufflerBrandId(Long mufflerBrandId) {
        this.mufflerBrandId = mufflerBrandId;
    }

    /** To-one relationship, resolved on first access. */
    public ModelEntity getModelEntity() {
        Long __key = this.modelId;
        // Reloads only when nothing is resolved or when modelId no longer matches, e.g. cached for
        // model 3, then setModelId(4) forces a fresh load on the next call.
        if (modelEntity__resolvedKey == null || !modelEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ModelEntityDao targetDao = daoSession.getModelEntityDao();
            ModelEntity modelEntityNew = targetDao.load(__key);
            // The load runs outside the lock; the lock only updates the cached entity and its key
            // as one step.
            synchronized (this) {
                modelEntity = modelEntityNew;
                modelEntity__resolvedKey = __key;
            }
        }
        return modelEntity;
    }

    /** To-one relationship, resolved on first access. */
    public MufflerBrandEntity getMufflerBrandEntity() {
        Long __key = this.mufflerBrandId;
        // Follows the same rule as the model relation but checks mufflerBrandId, so a changed
        // modelId leaves this cache alone.
        if (mufflerBrandEntity__resolvedKey == null || !mufflerBrandEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MufflerBrandEntityDao targetDao = daoSession.getMufflerBrandEntityDao();
            MufflerBrandEntity mufflerBrandEntityNew = targetDao.load(__key);
            synchronized (this) {
                mufflerBrandEntity = mufflerBrandEntityNew;
                mufflerBrandEntity__resolvedKey = __key;
            }
        }
        return mufflerBrandEntity;
    }

    /** To-one relationship, resolved on first access. */
    public UserEntity getUserEntity() {
        Long __key = this.userId;
        // Checks userId alone, so changing modelId or mufflerBrandId leaves the cached user in
        // place.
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
