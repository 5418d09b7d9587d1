/*
 * Serializable carrier of the three values a sign-up sends: user name, e-mail and password. They
 * arrive either through the three-argument constructor or through the setters.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;

/**
 * The password is already an md5 hash.
 */
public class UserRegistrationData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userName;

	private String email;

	private String password;

	/**
	 * Leaves all three fields null until the setters run.
	 */
	public UserRegistrationData() {
	}

	/**
	 * Values are stored as given; nothing is trimmed or checked, so null or empty strings pass
	 * through unchanged.
	 */
	public UserRegistrationData(String userName, String email, String password) {
		this.userName = userName;
		this.email = email;
		this.password = password;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
