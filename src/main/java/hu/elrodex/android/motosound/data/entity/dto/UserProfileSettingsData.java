/*
 * Serializable holder pairing a user id with a notifications value, read and written through plain
 * getters and setters; the empty constructor leaves both at zero.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

public class UserProfileSettingsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private long userId;

	/**
	 * Kept as a plain int with no range check, so any value set is stored as is.
	 */
	private int notifications;

	public UserProfileSettingsData() {
	}

	public long getUserId() {
		return this.userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getNotifications() {
		return this.notifications;
	}

	public void setNotifications(int notifications) {
		this.notifications = notifications;
	}
}
