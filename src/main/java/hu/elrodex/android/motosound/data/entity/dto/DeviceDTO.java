/*
 * Carries a device's identifying and platform strings, its numeric id and the users linked to it
 * as a serializable value object. It only stores what its constructor and setters are given and
 * does no checks.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;
import java.util.List;

public class DeviceDTO implements Serializable, DTO {
	/**
	 * A fixed version id keeps previously serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private long id;

	private String brand;

	private String deviceId;

	private String serviceId;

	private String model;

	private String os;

	private String osVersion;

	private String type;

	/**
	 * The list is stored by reference, as given; each UserDTO in it can point back to this device
	 * through its own devices list.
	 */
	private List<UserDTO> users;

	public DeviceDTO() {
	}

	/**
	 * Fills all nine fields at once; the no-argument constructor leaves id at 0 and every
	 * reference null.
	 */
	public DeviceDTO(long id, String brand, String deviceId, String serviceId, String model, String os, String osVersion, String type, List<UserDTO> users) {
		this.id = id;
		this.brand = brand;
		this.deviceId = deviceId;
		this.serviceId = serviceId;
		this.model = model;
		this.os = os;
		this.osVersion = osVersion;
		this.type = type;
		this.users = users;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBrand() {
		return this.brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getServiceId() {
		return this.serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getModel() {
		return this.model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOs() {
		return this.os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getOsVersion() {
		return this.osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<UserDTO> getUsers() {
		return this.users;
	}

	public void setUsers(List<UserDTO> users) {
		this.users = users;
	}
}
