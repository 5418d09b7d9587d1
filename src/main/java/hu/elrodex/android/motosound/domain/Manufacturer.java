/*
 * Serializable, mutable record of a manufacturer: an id, a name, an integer status, a lastmod long
 * and a sound count, all set by the constructor or setters without checks. It has no behaviour
 * beyond access and a text form, and the status codes it may hold are not defined here.
 */
package hu.elrodex.android.motosound.domain;

import java.io.Serializable;

public class Manufacturer implements DomainEntity, Serializable {
    private long id;
    private String name;
    private int status;
    private long lastmod;
    private long soundCount;

    public Manufacturer() {
    }

    /**
     * Stores the arguments unchanged; a null name is kept and toString then prints it as "null".
     */
    public Manufacturer(long id, String name, int status, long lastmod, long soundCount) {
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

    /**
     * The text form covers id, name, status and lastmod; soundCount is not part of it.
     */
    @Override
    public String toString() {
        return "Manufacturer{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", lastmod=" + lastmod +
                '}';
    }
}
