package hu.elrodex.android.motosound.data.entity;

import java.util.List;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table MUFFLER_BRAND_ENTITY.
 */
public class MufflerBrandEntity implements Entity {

    private Long id;
    private String name;
    private Integer status;
    private Long lastmod;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * A null list means not loaded yet, or reset. Once loaded, the list is cached and shared by
     * every caller.
     */
    private List<SoundEntity> sounds;
    private List<UserModelEntity> userModels;

    public MufflerBrandEntity() {
    }

    public MufflerBrandEntity(Long id, String name, Integer status, Long lastmod) {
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
    public List<SoundEntity> getSounds() {
        // The query runs outside the lock. The re-check inside keeps the first stored list when
        // two threads load at once, so all callers see the same instance.
        if (sounds == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SoundEntityDao targetDao = daoSession.getSoundEntityDao();
            // Looks up rows by this entity's id. Before insert the id is null.
            List<SoundEntity> soundsNew = targetDao._queryMufflerBrandEntity_Sounds(id);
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
        // Call after changing the foreign key on a target entity. The cached list is never
        // refreshed on its own.
        sounds = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserModelEntity> getUserModels() {
        if (userModels == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserModelEntityDao targetDao = daoSession.getUserModelEntityDao();
            List<UserModelEntity> userModelsNew = targetDao._queryMufflerBrandEntity_UserModels(id);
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
}
