/*
 * Serializable bean pairing a user id and a sound id with a favorite flag and a rating, filled
 * through the four-argument constructor or the setters.
 */
package hu.elrodex.android.motosound.data.ioformat;

import java.io.Serializable;

public class UserSoundSettingsData implements Serializable {
	
	private int userId;
	private int soundId;
	private boolean favorite;
	private int rating;
	
	public UserSoundSettingsData() {
		
	}

	/**
	 * The parameter spelled favourite is stored in the favorite field, so isFavorite returns
	 * whatever was passed here or to setFavorite.
	 */
	public UserSoundSettingsData(int userId, int soundId, boolean favourite,
			int rating) {
		super();
		this.userId = userId;
		this.soundId = soundId;
		this.favorite = favourite;
		this.rating = rating;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getSoundId() {
		return soundId;
	}

	public void setSoundId(int soundId) {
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
