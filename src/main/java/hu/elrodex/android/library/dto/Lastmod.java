/*
 * Serializable holder for a single long lastmod value, accessed by getter and setter; the
 * no-argument constructor leaves it at 0.
 */
package hu.elrodex.android.library.dto;

import java.io.Serializable;

public class Lastmod implements Serializable {

    private static final long serialVersionUID = 1L;

    private long lastmod;

    public Lastmod() {

    }

    public Lastmod(long lastmod) {
        this.lastmod = lastmod;
    }

    public long getLastmod() {
        return lastmod;
    }

    public void setLastmod(long lastmod) {
        this.lastmod = lastmod;
    }

}
