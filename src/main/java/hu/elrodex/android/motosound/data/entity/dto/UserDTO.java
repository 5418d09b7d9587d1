/*
 * A serializable user record: contact and name strings, ids for several external accounts, status
 * and notification ints, lastmod and registration numbers, and lists of the user's images, sounds,
 * user-model entries, user-sound entries and devices. Only getters and setters are provided, and
 * nothing is validated or derived. The lists can point back to this user, for example through
 * UserModelDTO.user, so one UserDTO can be the root of a graph that contains itself; Java
 * serialization keeps such shared references without duplicating them.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;
import java.util.List;

public class UserDTO implements Serializable, DTO {
	private static final long serialVersionUID = 1L;

	private long id;

	private String city;

	private String country;

	private String email;

	/**
	 * The three external-account ids are independent strings; any of them may be null.
	 */
	private String facebookId;

	private String firstName;

	private String googlePlusId;

	private long lastmod;

	private String lastName;

	/**
	 * An int rather than a boolean, so the stored value is not limited to 0 and 1 by this class.
	 */
	private int notifications;

	private String password;

	private long registrationDate;

	private int status;

	private String twitterId;

	private String userName;

	/**
	 * All five lists are null after the no-argument constructor; callers must set them before
	 * adding elements.
	 */
	private List<ImageDTO> images;

	private List<SoundDTO> sounds;

	private List<UserModelDTO> userModels;

	private List<UserSoundDTO> userSounds;

	/**
	 * Each DeviceDTO here has its own users list, which can refer back to this user.
	 */
	private List<DeviceDTO> devices;

	public UserDTO() {
	}

	/**
	 * Assigns all twenty fields in declaration order, and the list arguments are stored as given.
	 */
	public UserDTO(long id, String city, String country, String email, String facebookId, String firstName, String googlePlusId, long lastmod, String lastName, int notifications, String password, long registrationDate, int status, String twitterId, String userName, List<ImageDTO> images, List<SoundDTO> sounds, List<UserModelDTO> userModels, List<UserSoundDTO> userSounds, List<DeviceDTO> devices) {
		this.id = id;
		this.city = city;
		this.country = country;
		this.email = email;
		this.facebookId = facebookId;
		this.firstName = firstName;
		this.googlePlusId = googlePlusId;
		this.lastmod = lastmod;
		this.lastName = lastName;
		this.notifications = notifications;
		this.password = password;
		this.registrationDate = registrationDate;
		this.status = status;
		this.twitterId = twitterId;
		this.userName = userName;
		this.images = images;
		this.sounds = sounds;
		this.userModels = userModels;
		this.userSounds = userSounds;
		this.devices = devices;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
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

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFacebookId() {
		return this.facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getGooglePlusId() {
		return this.googlePlusId;
	}

	public void setGooglePlusId(String googlePlusId) {
		this.googlePlusId = googlePlusId;
	}

	public long getLastmod() {
		return this.lastmod;
	}

	public void setLastmod(long lastmod) {
		this.lastmod = lastmod;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public int getNotifications() {
		return this.notifications;
	}

	public void setNotifications(int notifications) {
		this.notifications = notifications;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getRegistrationDate() {
		return this.registrationDate;
	}

	public void setRegistrationDate(long registrationDate) {
		this.registrationDate = registrationDate;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTwitterId() {
		return this.twitterId;
	}

	public void setTwitterId(String twitterId) {
		this.twitterId = twitterId;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public List<ImageDTO> getImages() {
		return this.images;
	}

	public void setImages(List<ImageDTO> images) {
		this.images = images;
	}

	public List<SoundDTO> getSounds() {
		return this.sounds;
	}

	public void setSounds(List<SoundDTO> sounds) {
		this.sounds = sounds;
	}

	public List<UserModelDTO> getUserModels() {
		return this.userModels;
	}

	public void setUserModels(List<UserModelDTO> userModels) {
		this.userModels = userModels;
	}

	public List<UserSoundDTO> getUserSounds() {
		return this.userSounds;
	}

	public void setUserSounds(List<UserSoundDTO> userSounds) {
		this.userSounds = userSounds;
	}

	public List<DeviceDTO> getDevices() {
		return this.devices;
	}

	public void setDevices(List<DeviceDTO> devices) {
		this.devices = devices;
	}
}
