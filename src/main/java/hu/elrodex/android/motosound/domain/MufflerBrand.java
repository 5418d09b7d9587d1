/*
 * Serializable, mutable record for a muffler brand holding an id, name, status, lastmod value and
 * sound count. Two public constants give the status values 0 and 1, but the field is a plain int
 * and neither the constructor nor setStatus restricts it to them.
 */
package hu.elrodex.android.motosound.domain;

import java.io.Serializable;

/**
 * Mutoharang entitás.
 */
public class MufflerBrand implements DomainEntity, Serializable {
    /**
     * Status codes for the status field; a default-constructed brand has status 0, which equals
     * ST_ENABLED.
     */
    public static final int ST_ENABLED = 0;
    public static final int ST_DISABLED = 1;
    private long id;
    private String name;
    private int status;
    private long lastmod;
    private long soundCount;

    public MufflerBrand() {
    }

    public MufflerBrand( long id, String name, int status, long lastmod, long soundCount) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.lastmod = lastmod;
        this.soundCount = soundCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * Any int is accepted, so passing 2 stores a value that matches neither constant.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getLastmod() {
        return lastmod;
    }

    public void setLastmod(long lastmod) {
        this.lastmod = lastmod;
    }

    public long getSoundCount() {
        return soundCount;
    }

    public void setSoundCount(long soundCount) {
        this.soundCount = soundCount;
    }

    @Override
    public String toString() {
        return "MufflerBrand{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", lastmod=" + lastmod +
                '}';
    }
}
