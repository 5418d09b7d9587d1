/*
 * Holds one SOUND_ENTITY row as fourteen nullable fields and resolves its relations on demand
 * through the DaoSession that SoundEntityDao attaches. The userId, modelId and mufflerBrandId
 * fields are foreign keys. Each to-one getter loads the referenced UserEntity, ModelEntity or
 * MufflerBrandEntity and caches it together with the key it was loaded for. The images and
 * userSounds lists are fetched from their DAOs by this entity's id and cached until reset. Every
 * relation getter needs the session and throws DaoException while it is unset, such as on an
 * entity built with new.
 */
package hu.elrodex.android.motosound.data.entity;

import java.util.List;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table SOUND_ENTITY.
 */
public class SoundEntity implements Entity {

    private Long id;
    private Long created;
    private Integer year;
    private Long soundDataId;
    private Integer status;
    private Integer totalRating;
    private Integer totalRatingCount;
    private Double weightedRating;
    private String note;
    private Long lastmod;
    private String searchText;
    private Long userId;
    private Long modelId;
    private Long mufflerBrandId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private UserEntity userEntity;
    /**
     * The key the cached userEntity was loaded for. getUserEntity compares it with userId to tell
     * whether the cache is stale.
     */
    private Long userEntity__resolvedKey;

    private ModelEntity modelEntity;
    private Long modelEntity__resolvedKey;

    private MufflerBrandEntity mufflerBrandEntity;
    private Long mufflerBrandEntity__resolvedKey;

    /**
     * Null means not yet fetched or reset; getImages fills it on the next call.
     */
    private List<ImageEntity> images;
    private List<UserSoundEntity> userSounds;

    public SoundEntity() {
    }

    /**
     * Argument order follows the table's column order, which SoundEntityDao.readEntity relies on
     * when building an entity from a cursor.
     */
    public SoundEntity(Long id, Long created, Integer year, Long soundDataId, Integer status, Integer totalRating, Integer totalRatingCount, Double weightedRating, String note, Long lastmod, String searchText, Long userId, Long modelId, Long mufflerBrandId) {
        this.id = id;
        this.created = created;
        this.year = year;
        this.soundDataId = soundDataId;
        this.status = status;
        this.totalRating = totalRating;
        this.totalRatingCount = totalRatingCount;
        this.weightedRating = weightedRating;
        this.note = note;
        this.lastmod = lastmod;
        this.searchText = searchText;
        this.userId = userId;
        this.modelId = modelId;
        this.mufflerBrandId = mufflerBrandId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Set by SoundEntityDao.attachEntity. Until then every relation getter throws
        // DaoException.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Long getSoundDataId() {
        return soundDataId;
    }

    public void setSoundDataId(Long soundDataId) {
        this.soundDataId = soundDataId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(Integer totalRating) {
        this.totalRating = totalRating;
    }

    public Integer getTotalRatingCount() {
        return totalRatingCount;
    }

    public void setTotalRatingCount(Integer totalRatingCount) {
        this.totalRatingCount = totalRatingCount;
    }

    public Double getWeightedRating() {
        return weightedRating;
    }

    public void setWeightedRating(Double weightedRating) {
        this.weightedRating = weightedRating;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getLastmod() {
        return lastmod;
    }

    public void setLastmod(Long lastmod) {
        this.lastmod = lastmod;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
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
    public UserEntity getUserEntity() {
        Long __key = this.userId;
        // Reloads when nothing is cached yet or userId has changed since the last load. For
        // example, after resolving for userId 5, a call to setUserId(7) makes 7 differ from 5, so
        // user 7 is loaded. While userId is null the resolved key stays null too, so every call
        // takes this branch again.
        if (userEntity__resolvedKey == null || !userEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserEntityDao targetDao = daoSession.getUserEntityDao();
            // The database load runs outside the lock. The lock below only sets the entity and its
            // key as one step.
            UserEntity userEntityNew = targetDao.load(__key);
            synchronized (this) {
                userEntity = userEntityNew;
                userEntity__resolvedKey = __key;
            }
        }
        return userEntity;
    }

    /** To-one relationship, resolved on first access. */
    public ModelEntity getModelEntity() {
        Long __key = this.modelId;
        if (modelEntity__resolvedKey == null || !modelEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ModelEntityDao targetDao = daoSession.getModelEntityDao();
            // Same scheme as getUserEntity, keyed on modelId: changing modelId makes the next call
            // load the new model.
            ModelEntity modelEntityNew = targetDao.load(__key);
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
        if (mufflerBrandEntity__resolvedKey == null || !mufflerBrandEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MufflerBrandEntityDao targetDao = daoSession.getMufflerBrandEntityDao();
            // Keyed on mufflerBrandId in the same way; the brand is loaded before the lock is
            // taken.
            MufflerBrandEntity mufflerBrandEntityNew = targetDao.load(__key);
            synchronized (this) {
                mufflerBrandEntity = mufflerBrandEntityNew;
                mufflerBrandEntity__resolvedKey = __key;
            }
        }
        return mufflerBrandEntity;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ImageEntity> getImages() {
        if (images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageEntityDao targetDao = daoSession.getImageEntityDao();
            // Queries images whose foreign key equals this entity's id. The result is used only if
            // the list is still unset after the lock is taken.
            List<ImageEntity> imagesNew = targetDao._querySoundEntity_Images(id);
            synchronized (this) {
                // Another thread may have filled the list while this one was querying. Re-checking
                // keeps the first stored list and discards this result.
                if(images == null) {
                    images = imagesNew;
                }
            }
        }
        return images;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImages() {
        // Only clears the cache; the next getImages call queries the database again.
        images = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserSoundEntity> getUserSounds() {
        if (userSounds == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserSoundEntityDao targetDao = daoSession.getUserSoundEntityDao();
            // Fetched by this entity's id through the user-sound DAO and kept until
            // resetUserSounds, using the same double-checked pattern as getImages.
            List<UserSoundEntity> userSoundsNew = targetDao._querySoundEntity_UserSounds(id);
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
