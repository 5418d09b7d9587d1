/*
 * Serializable transfer object for one image, holding its own id, the id of its binary data, and
 * references to the model, sound and user it belongs to.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

public class ImageDTO implements Serializable, DTO {
	/**
	 * Fixed serialization version; changing it makes previously serialized ImageDTO streams
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private long id;

	/**
	 * Separate from id: this points at the stored image bytes, not at the image record itself.
	 */
	private long imageDataId;

	/**
	 * ModelDTO.addImage and removeImage set or clear this back-reference, so it can form a cycle
	 * with the model's images list.
	 */
	private ModelDTO model;
	private SoundDTO sound;
	private UserDTO user;

	public ImageDTO() {
	}

	public ImageDTO(long id, long imageDataId, ModelDTO model, SoundDTO sound, UserDTO user) {
		this.id = id;
		this.imageDataId = imageDataId;
		this.model = model;
		this.sound = sound;
		this.user = user;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getImageDataId() {
		return imageDataId;
	}

	public void setImageDataId(long imageDataId) {
		this.imageDataId = imageDataId;
	}

	public ModelDTO getModel() {
		return this.model;
	}

	public void setModel(ModelDTO model) {
		this.model = model;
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
