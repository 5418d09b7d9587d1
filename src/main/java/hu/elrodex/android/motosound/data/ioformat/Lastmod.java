/*
 * Serializable holder for one long lastmod value, built empty or from a value and read or changed
 * through a bean-style getter and setter.
 */
package hu.elrodex.android.motosound.data.ioformat;

import java.io.Serializable;

public class Lastmod implements Serializable {

	private static final long serialVersionUID = 1L;

	private long lastmod;
	
	public Lastmod() {
		
	}


	public Lastmod(long lastmod) {
		super();
		this.lastmod = lastmod;
	}


	public long getLastmod() {
		return lastmod;
	}

	public void setLastmod(long lastmod) {
		this.lastmod = lastmod;
	}
	
}
