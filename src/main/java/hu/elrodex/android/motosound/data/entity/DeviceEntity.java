/*
 * Holds one DEVICE_ENTITY row as plain fields and lazily loads the UserDeviceEntity rows that
 * point at it. DeviceEntityDao fills the fields from a cursor and hands over the session through
 * __setDaoSession when it attaches the entity. Only after that can getUserDevices query through
 * the session. The loaded list stays cached until resetUserDevices clears it.
 */
package hu.elrodex.android.motosound.data.entity;

import java.util.List;
import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table DEVICE_ENTITY.
 */
public class DeviceEntity implements Entity {

    /**
     * Primary key; null until the row is inserted, when DeviceEntityDao.updateKeyAfterInsert
     * writes the new row id here. getUserDevices passes it as the foreign-key value of its query.
     */
    private Long id;
    private String brand;
    private String deviceId;
    private String serviceId;
    private String model;
    private String os;
    private String osVersion;
    private String type;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached result of getUserDevices; null means not yet loaded or reset, and makes the next get
     * run a fresh query.
     */
    private List<UserDeviceEntity> userDevices;

    public DeviceEntity() {
    }

    public DeviceEntity(Long id, String brand, String deviceId, String serviceId, String model, String os, String osVersion, String type) {
        this.id = id;
        this.brand = brand;
        this.deviceId = deviceId;
        this.serviceId = serviceId;
        this.model = model;
        this.os = os;
        this.osVersion = osVersion;
        this.type = type;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<UserDeviceEntity> getUserDevices() {
        // The query runs outside the lock, so two threads that find the cache empty at once may
        // both query; the inner null check keeps the first stored list, and both calls return that
        // one.
        if (userDevices == null) {
            // An entity built with new, and never loaded or inserted through its DAO, has no
            // session and cannot resolve the relation.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDeviceEntityDao targetDao = daoSession.getUserDeviceEntityDao();
            List<UserDeviceEntity> userDevicesNew = targetDao._queryDeviceEntity_UserDevices(id);
            synchronized (this) {
                if(userDevices == null) {
                    userDevices = userDevicesNew;
                }
            }
        }
        return userDevices;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUserDevices() {
        userDevices = null;
    }
}
