/*
 * Serializable carrier of what a social sign-up sends: the network code, the id on that network,
 * the e-mail, the names and the location. The seven-argument constructor fills every field at
 * once, and the setters change them one by one.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

/**
 * socialType: 0 = Facebook, 1 = Google+, 2 = Twitter, -1 = none (socialId is then "").
 */
public class UserSocialRegistrationData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int socialType;

	private String socialId;

	private String email;

	private String firstName;

	private String lastName;

	private String country;

	private String city;

	/**
	 * All strings stay null and socialType stays 0 until set, and 0 is a real network code, so a
	 * default-built object does not mean "none".
	 */
	public UserSocialRegistrationData() {
	}

	/**
	 * Argument order is type, id, e-mail, first name, last name, country, city. The last six are
	 * all Strings, so swapping two of them, such as country and city, still compiles.
	 */
	public UserSocialRegistrationData(int socialType, String socialId, String email, String firstName, String lastName, String country, String city) {
		this.socialType = socialType;
		this.socialId = socialId;
		this.email = email;
		this.firstName = firstName;
		this.lastName = lastName;
		this.country = country;
		this.city = city;
	}

	public int getSocialType() {
		return this.socialType;
	}

	public void setSocialType(int socialType) {
		this.socialType = socialType;
	}

	public String getSocialId() {
		return this.socialId;
	}

	public void setSocialId(String socialId) {
		this.socialId = socialId;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
