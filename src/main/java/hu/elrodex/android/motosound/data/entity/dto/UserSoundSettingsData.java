/*
 * Serializable record of one user's settings for one sound, keyed by user id and sound id and
 * holding a favourite flag and a rating.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

public class UserSoundSettingsData implements Serializable {
	private long userId;
	private long soundId;
	private boolean favorite;
	/**
	 * Any int is accepted; no range is enforced here.
	 */
	private int rating;

	/**
	 * Leaves both ids 0, favorite false and rating 0.
	 */
	public UserSoundSettingsData() { }

	public UserSoundSettingsData(long userId, long soundId, boolean favourite, int rating) {
		this.userId = userId;
		this.soundId = soundId;
		this.favorite = favourite;
		this.rating = rating;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getSoundId() {
		return soundId;
	}

	public void setSoundId(long soundId) {
		this.soundId = soundId;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favourite) {
		this.favorite = favourite;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}
}
