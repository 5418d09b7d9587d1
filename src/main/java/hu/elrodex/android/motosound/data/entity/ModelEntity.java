package hu.elrodex.android.motosound.data.entity;

import java.util.List;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table MODEL_ENTITY.
 */
public class ModelEntity implements Entity {

    private Long id;
    private String name;
    private Integer status;
    private Long manufacturerId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached manufacturer plus the manufacturerId it was loaded for; the getter reloads when they
     * differ.
     */
    private ManufacturerEntity manufacturerEntity;
    private Long manufacturerEntity__resolvedKey;

    /**
     * Cached to-many lists; null means not loaded or reset, never an empty relation.
     */
    private List<ImageEntity> images;
    private List<SoundEntity> sounds;
    private List<UserModelEntity> userModels;

    public ModelEntity() {
    }

    public ModelEntity(Long id, String name, Integer status, Long manufacturerId) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.manufacturerId = manufacturerId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(Long manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    /** To-one relationship, resolved on first access. */
    public ManufacturerEntity getManufacturerEntity() {
        Long __key = this.manufacturerId;
        // After setManufacturerId the next call loads the new target. A null manufacturerId keeps
        // the resolved key null, so every call repeats the lookup.
        if (manufacturerEntity__resolvedKey == null || !manufacturerEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ManufacturerEntityDao targetDao = daoSession.getManufacturerEntityDao();
            ManufacturerEntity manufacturerEntityNew = targetDao.load(__key);
            synchronized (this) {
                manufacturerEntity = manufacturerEntityNew;
                manufacturerEntity__resolvedKey = __key;
            }
        }
        return manufacturerEntity;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ImageEntity> getImages() {
        // The query runs outside the lock; if two threads race, the first list stored wins and the
        // other is dropped.
        if (images == null) {
            // Instances never inserted or loaded through a DAO have no session and cannot resolve
            // relations.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageEntityDao targetDao = daoSession.getImageEntityDao();
            // Images arrive highest _id first, as ordered by _queryModelEntity_Images.
            List<ImageEntity> imagesNew = targetDao._queryModelEntity_Images(id);
            synchronized (this) {
                if(images == null) {
                    images = imagesNew;
                }
            }
        }
        return images;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImages() {
        // Only clears the cache; the next getImages call queries again.
        images = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SoundEntity> getSounds() {
        // Same lazy, first-writer-wins caching as getImages.
        if (sounds == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SoundEntityDao targetDao = daoSession.getSoundEntityDao();
            List<SoundEntity> soundsNew = targetDao._queryModelEntity_Sounds(id);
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
        // Only clears the cache; the next getSounds call queries again.
        sounds = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserModelEntity> getUserModels() {
        // Same lazy, first-writer-wins caching as getImages.
        if (userModels == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserModelEntityDao targetDao = daoSession.getUserModelEntityDao();
            List<UserModelEntity> userModelsNew = targetDao._queryModelEntity_UserModels(id);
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
        // Only clears the cache; the next getUserModels call queries again.
        userModels = null;
    }
}
