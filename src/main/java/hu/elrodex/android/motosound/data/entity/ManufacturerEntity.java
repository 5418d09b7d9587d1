package hu.elrodex.android.motosound.data.entity;

import java.util.List;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table MANUFACTURER_ENTITY.
 */
public class ManufacturerEntity implements Entity {

    private Long id;
    private String name;
    private Integer status;
    private Long lastmod;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached result of getModels; null means not loaded or reset, not an empty list.
     */
    private List<ModelEntity> models;

    public ManufacturerEntity() {
    }

    public ManufacturerEntity(Long id, String name, Integer status, Long lastmod) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.lastmod = lastmod;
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

    public Long getLastmod() {
        return lastmod;
    }

    public void setLastmod(Long lastmod) {
        this.lastmod = lastmod;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ModelEntity> getModels() {
        // The query runs outside the lock; if two threads race, the first list stored wins and the
        // other is discarded.
        if (models == null) {
            // Instances not inserted or loaded through a DAO have no session and throw here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ModelEntityDao targetDao = daoSession.getModelEntityDao();
            List<ModelEntity> modelsNew = targetDao._queryManufacturerEntity_Models(id);
            synchronized (this) {
                if(models == null) {
                    models = modelsNew;
                }
            }
        }
        return models;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetModels() {
        // Only clears the cache; the next getModels call queries the model table again.
        models = null;
    }
}
