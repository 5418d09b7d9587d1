/*
 * Serializable transfer object for a muffler brand, holding its name, status, lastmod value and
 * lists of sounds and user models. The add and remove helpers update this brand's list and then
 * set or clear the child's mufflerBrand reference, so both directions stay consistent. As in
 * ModelDTO, the children point back at this brand, so the graph is cyclic.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;
import java.util.List;

public class MufflerBrandDTO implements Serializable, DTO {
	private static final long serialVersionUID = 1L;

	private long id;

	private long lastmod;

	private String name;

	private int status;

	private List<SoundDTO> sounds;

	private List<UserModelDTO> userModels;

	public MufflerBrandDTO() {
	}

	/**
	 * Keeps the passed lists by reference; if either is null, the matching add and remove helpers
	 * throw NullPointerException.
	 */
	public MufflerBrandDTO(long id, long lastmod, String name, int status, List<SoundDTO> sounds, List<UserModelDTO> userModels) {
		this.id = id;
		this.lastmod = lastmod;
		this.name = name;
		this.status = status;
		this.sounds = sounds;
		this.userModels = userModels;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getLastmod() {
		return this.lastmod;
	}

	public void setLastmod(long lastmod) {
		this.lastmod = lastmod;
	}

	public String getName() {
		return this.name;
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

	public List<SoundDTO> getSounds() {
		return this.sounds;
	}

	public void setSounds(List<SoundDTO> sounds) {
		this.sounds = sounds;
	}

	/**
	 * Appends first and then sets the sound's brand to this object; a repeated call adds a
	 * duplicate entry.
	 */
	public SoundDTO addSound(SoundDTO sound) {
		getSounds().add(sound);
		sound.setMufflerBrand(this);

		return sound;
	}

	/**
	 * Removes only the first equal element, and clears the sound's brand even when the list did
	 * not contain it.
	 */
	public SoundDTO removeSound(SoundDTO sound) {
		getSounds().remove(sound);
		sound.setMufflerBrand(null);

		return sound;
	}

	public List<UserModelDTO> getUserModels() {
		return this.userModels;
	}

	public void setUserModels(List<UserModelDTO> userModels) {
		this.userModels = userModels;
	}

	public UserModelDTO addUserModel(UserModelDTO userModel) {
		getUserModels().add(userModel);
		userModel.setMufflerBrand(this);

		return userModel;
	}

	public UserModelDTO removeUserModel(UserModelDTO userModel) {
		getUserModels().remove(userModel);
		userModel.setMufflerBrand(null);

		return userModel;
	}

}
