package hu.elrodex.android.library.dto;

import java.io.Serializable;

/**
 * Id and last-modified time of one server entity; lists of these are sent back to fetch the
 * entities themselves.
 */
public class EntityInfo implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private long lastmod;
    private int status;

    /**
     * Jackson needs this no-argument constructor to create the object before calling the setters.
     */
    public EntityInfo() {

    }

    public EntityInfo(int id, long lastmod, int status) {
        this.id = id;
        this.lastmod = lastmod;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastmod() {
        return lastmod;
    }

    public void setLastmod(long lastmod) {
        this.lastmod = lastmod;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
