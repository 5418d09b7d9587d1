/*
 * Motor model entity with its id, name, status, manufacturer id and sound count, and the
 * manufacturer also held as an object. The six-argument constructor is the only way to set id,
 * status, manufacturerId and manufacturer; only name and soundCount have setters.
 */
package hu.elrodex.android.motosound.domain;

import java.io.Serializable;

/**
 * Motor model entity. Serializable only (not Parcelable), so it goes into an Intent as a
 * Serializable extra; the manufacturer is held as an object reference and may be null.
 */
public class Model implements DomainEntity, Serializable {
    private long id;
    private String name;
    private int status;
    /**
     * Kept apart from the manufacturer reference, so it has a value even when that object is null;
     * the two are not checked against each other.
     */
    private long manufacturerId;
    private long soundCount;
    private Manufacturer manufacturer;

    public Model() {
    }

    public Model(long id, String name, int status, long manufacturerId, long soundCount, Manufacturer manufacturer) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.manufacturerId = manufacturerId;
        this.soundCount = soundCount;
        this.manufacturer = manufacturer;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public long getManufacturerId() {
        return manufacturerId;
    }

    public long getSoundCount() {
        return soundCount;
    }

    public void setSoundCount(long soundCount) {
        this.soundCount = soundCount;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    @Override
    public String toString() {
        // soundCount is left out of the output; the manufacturer prints through its own toString,
        // or as "null" when missing.
        return "Model{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", manufacturerId=" + manufacturerId +
                ", manufacturer=" + manufacturer +
                '}';
    }
}
