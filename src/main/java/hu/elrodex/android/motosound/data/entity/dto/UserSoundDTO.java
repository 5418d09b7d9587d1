/*
 * Serializable record linking one user to one sound, with that user's favourite flag and rating
 * for it. It also implements DTO. The sound and user are held as object references, set through
 * the constructor or the setters, and can be null.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

/**
 * favorite is 1 for a favourite sound, 0 otherwise.
 */
public class UserSoundDTO implements Serializable, DTO {
	private static final long serialVersionUID = 1L;

	private long id;

	private int favorite;

	/**
	 * A plain int with no range enforced here.
	 */
	private int rating;

	private SoundDTO sound;

	private UserDTO user;

	public UserSoundDTO() {
	}

	/**
	 * Stores the references it is given; the SoundDTO and UserDTO objects are shared with the
	 * caller.
	 */
	public UserSoundDTO(long id, int favorite, int rating, SoundDTO sound, UserDTO user) {
		this.id = id;
		this.favorite = favorite;
		this.rating = rating;
		this.sound = sound;
		this.user = user;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getFavorite() {
		return this.favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	public int getRating() {
		return this.rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public SoundDTO getSound() {
		return this.sound;
	}

	public void setSound(SoundDTO sound) {
		this.sound = sound;
	}

	public UserDTO getUser() {
		return this.user;
	}

	public void setUser(UserDTO user) {
		this.user = user;
	}
}
