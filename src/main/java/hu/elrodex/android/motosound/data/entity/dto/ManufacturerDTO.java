/*
 * Holds a manufacturer's id, lastmod value, name, status and its list of ModelDTOs as a
 * serializable object. addModel keeps both sides of the manufacturer-to-model link in step.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;
import java.util.List;

public class ManufacturerDTO implements Serializable, DTO {
	private static final long serialVersionUID = 1L;

	private long id;

	private long lastmod;

	private String name;

	private int status;

	/**
	 * Left null by the no-argument constructor, so it must be set before addModel is used.
	 */
	private List<ModelDTO> models;

	public ManufacturerDTO() {
	}

	public ManufacturerDTO(long id, long lastmod, String name, int status, List<ModelDTO> models) {
		this.id = id;
		this.lastmod = lastmod;
		this.name = name;
		this.status = status;
		this.models = models;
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
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<ModelDTO> getModels() {
		return this.models;
	}

	public void setModels(List<ModelDTO> models) {
		this.models = models;
	}

	/**
	 * Appends to the list returned by getModels and then sets the back reference on the model. A
	 * null list throws NullPointerException before the model is touched. The same model is
	 * returned, so the call can be chained.
	 */
	public ModelDTO addModel(ModelDTO model) {
		getModels().add(model);
		model.setManufacturer(this);

		return model;
	}
}
