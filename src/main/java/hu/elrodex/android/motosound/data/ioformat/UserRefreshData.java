/*
 * Serializable pair of a user id and a lastmod value; MotosoundServiceManager.refreshUser sends an
 * instance of this type as the data of a RefreshUser request.
 */
package hu.elrodex.android.motosound.data.ioformat;

import java.io.Serializable;

public class UserRefreshData implements Serializable {
	
	private long userId;
	private long lastmod;
	
	public UserRefreshData() {
		
	}

	public UserRefreshData(long userId, long lastmod) {
		super();
		this.userId = userId;
		this.lastmod = lastmod;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getLastmod() {
		return lastmod;
	}

	public void setLastmod(long lastmod) {
		this.lastmod = lastmod;
	}

}
