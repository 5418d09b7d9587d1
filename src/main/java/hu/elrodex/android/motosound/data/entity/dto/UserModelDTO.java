/*
 * Links one user to one model and one muffler brand with a year and an id, as a serializable
 * object with plain accessors.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

public class UserModelDTO implements Serializable, DTO {
	private static final long serialVersionUID = 1L;

	private long id;

	private int year;

	/**
	 * Holds full objects rather than ids, so serializing one UserModelDTO also serializes the
	 * model, the muffler brand and the user it refers to.
	 */
	private ModelDTO model;

	private MufflerBrandDTO mufflerBrand;

	private UserDTO user;

	public UserModelDTO() {
	}

	/**
	 * Sets all five fields; the no-argument constructor leaves id and year at 0 and the references
	 * null.
	 */
	public UserModelDTO(long id, int year, ModelDTO model, MufflerBrandDTO mufflerBrand, UserDTO user) {
		this.id = id;
		this.year = year;
		this.model = model;
		this.mufflerBrand = mufflerBrand;
		this.user = user;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getYear() {
		return this.year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public ModelDTO getModel() {
		return this.model;
	}

	public void setModel(ModelDTO model) {
		this.model = model;
	}

	public MufflerBrandDTO getMufflerBrand() {
		return this.mufflerBrand;
	}

	public void setMufflerBrand(MufflerBrandDTO mufflerBrand) {
		this.mufflerBrand = mufflerBrand;
	}

	public UserDTO getUser() {
		return this.user;
	}

	public void setUser(UserDTO user) {
		this.user = user;
	}
}
