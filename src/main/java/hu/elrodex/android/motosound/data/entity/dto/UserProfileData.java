/*
 * Bundles a user id, name and location strings and a single UserModelDTO into one serializable
 * object. Unlike the sibling classes it does not implement DTO.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

public class UserProfileData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A bare id number, not a UserDTO reference, so this object does not carry the user's whole
	 * graph.
	 */
	private long userId;

	private String firstName;

	private String lastName;

	private String city;

	private String country;

	/**
	 * A single entry, while UserDTO holds a list of them; null until setUserModel is called.
	 */
	private UserModelDTO userModel;

	public UserProfileData() {
	}

	public long getUserId() {
		return this.userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public UserModelDTO getUserModel() {
		return this.userModel;
	}

	public void setUserModel(UserModelDTO userModel) {
		this.userModel = userModel;
	}
}
