/*
 * Serializable transfer object for a model, holding its name and status, a manufacturer reference
 * and lists of images, sounds and user models. The add and remove helpers keep both sides of each
 * link in step: they first change this object's list and then set or clear the child's model
 * back-reference. The resulting object graph is cyclic, since children point back at this model.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;
import java.util.List;

public class ModelDTO implements Serializable, DTO {
	private static final long serialVersionUID = 1L;

	private long id;

	private String name;

	private int status;

	private List<ImageDTO> images;

	private ManufacturerDTO manufacturer;

	private List<SoundDTO> sounds;

	private List<UserModelDTO> userModels;

	/**
	 * Kept apart from manufacturer; the all-argument constructor sets neither from the other and
	 * leaves this 0.
	 */
	private long manufacturerId;

	public ModelDTO() {
	}

	/**
	 * The lists are stored by reference, so later add and remove calls also change the caller's
	 * lists; a null list makes the matching helpers throw NullPointerException.
	 */
	public ModelDTO(long id, String name, int status, List<ImageDTO> images, ManufacturerDTO manufacturer, List<SoundDTO> sounds, List<UserModelDTO> userModels) {
		this.id = id;
		this.name = name;
		this.status = status;
		this.images = images;
		this.manufacturer = manufacturer;
		this.sounds = sounds;
		this.userModels = userModels;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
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

	public List<ImageDTO> getImages() {
		return this.images;
	}

	public void setImages(List<ImageDTO> images) {
		this.images = images;
	}

	/**
	 * Appends before linking, so calling it twice with the same image adds it twice while its
	 * model stays this object.
	 */
	public ImageDTO addImage(ImageDTO image) {
		getImages().add(image);
		image.setModel(this);

		return image;
	}

	/**
	 * List.remove drops only the first equal element, and the image's model is cleared even when
	 * the image was not in the list.
	 */
	public ImageDTO removeImage(ImageDTO image) {
		getImages().remove(image);
		image.setModel(null);

		return image;
	}

	public ManufacturerDTO getManufacturer() {
		return this.manufacturer;
	}

	public void setManufacturer(ManufacturerDTO manufacturer) {
		this.manufacturer = manufacturer;
	}

	public List<SoundDTO> getSounds() {
		return this.sounds;
	}

	public void setSounds(List<SoundDTO> sounds) {
		this.sounds = sounds;
	}

	public SoundDTO addSound(SoundDTO sound) {
		getSounds().add(sound);
		sound.setModel(this);

		return sound;
	}

	/**
	 * Same rules as removeImage: the sound's model becomes null whether or not it was found.
	 */
	public SoundDTO removeSound(SoundDTO sound) {
		getSounds().remove(sound);
		sound.setModel(null);

		return sound;
	}

	public List<UserModelDTO> getUserModels() {
		return this.userModels;
	}

	public void setUserModels(List<UserModelDTO> userModels) {
		this.userModels = userModels;
	}

	/**
	 * Requires a non-null userModels list; the userModel's model is set to this object after it is
	 * appended.
	 */
	public UserModelDTO addUserModel(UserModelDTO userModel) {
		getUserModels().add(userModel);
		userModel.setModel(this);

		return userModel;
	}

	public UserModelDTO removeUserModel(UserModelDTO userModel) {
		getUserModels().remove(userModel);
		userModel.setModel(null);

		return userModel;
	}

	public long getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(long manufacturerId) {
		this.manufacturerId = manufacturerId;
	}
}
