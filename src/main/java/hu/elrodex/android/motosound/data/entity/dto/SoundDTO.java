/*
 * A serializable sound record that holds timing values, text, rating totals, a year and links to
 * images, a model, a muffler brand, a user and user-sound entries. Every accessor just reads or
 * writes one field.
 */
package hu.elrodex.android.motosound.data.entity.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are protected so that SoundRTO can fill them. modelId, mufflerBrandId and userId have no
 * accessors here; only SoundRTO reads and writes them.
 */
public class SoundDTO implements Serializable, DTO {
	private static final long serialVersionUID = 1L;

	protected long id;

	protected long created;

	protected long lastmod;

	protected String note;

	protected String searchText;

	protected long soundDataId;

	protected int status;

	/**
	 * totalRating and totalRatingCount are stored separately, and weightedRating as its own
	 * double. None of them is computed here, so whoever fills them has to keep them consistent.
	 */
	protected int totalRating;

	protected int totalRatingCount;

	protected double weightedRating;

	protected int year;

	protected List<ImageDTO> images;

	/**
	 * These relation fields hold whole objects, while the matching id fields below hold plain
	 * numbers. Nothing in this class keeps the two forms in step.
	 */
	protected ModelDTO model;

	protected MufflerBrandDTO mufflerBrand;

	protected UserDTO user;

	protected List<UserSoundDTO> userSounds;

	/**
	 * None of these three ids is set by either constructor, so each stays 0 unless a subclass
	 * assigns it.
	 */
	protected long modelId;

	protected long mufflerBrandId;

	protected long userId;

	public SoundDTO() {
	}

	/**
	 * Sets sixteen fields in parameter order; modelId, mufflerBrandId and userId are not among
	 * them.
	 */
	public SoundDTO(long id, long created, long lastmod, String note, String searchText, long soundDataId, int status, int totalRating, int totalRatingCount, double weightedRating, int year, List<ImageDTO> images, ModelDTO model, MufflerBrandDTO mufflerBrand, UserDTO user, List<UserSoundDTO> userSounds) {
		this.id = id;
		this.created = created;
		this.lastmod = lastmod;
		this.note = note;
		this.searchText = searchText;
		this.soundDataId = soundDataId;
		this.status = status;
		this.totalRating = totalRating;
		this.totalRatingCount = totalRatingCount;
		this.weightedRating = weightedRating;
		this.year = year;
		this.images = images;
		this.model = model;
		this.mufflerBrand = mufflerBrand;
		this.user = user;
		this.userSounds = userSounds;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCreated() {
		return this.created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public long getLastmod() {
		return this.lastmod;
	}

	public void setLastmod(long lastmod) {
		this.lastmod = lastmod;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getSearchText() {
		return this.searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public long getSoundDataId() {
		return this.soundDataId;
	}

	public void setSoundDataId(long soundDataId) {
		this.soundDataId = soundDataId;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTotalRating() {
		return this.totalRating;
	}

	public void setTotalRating(int totalRating) {
		this.totalRating = totalRating;
	}

	public int getTotalRatingCount() {
		return this.totalRatingCount;
	}

	public void setTotalRatingCount(int totalRatingCount) {
		this.totalRatingCount = totalRatingCount;
	}

	public double getWeightedRating() {
		return this.weightedRating;
	}

	public void setWeightedRating(double weightedRating) {
		this.weightedRating = weightedRating;
	}

	public int getYear() {
		return this.year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public List<ImageDTO> getImages() {
		return this.images;
	}

	public void setImages(List<ImageDTO> images) {
		this.images = images;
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

	public List<UserSoundDTO> getUserSounds() {
		return this.userSounds;
	}

	public void setUserSounds(List<UserSoundDTO> userSounds) {
		this.userSounds = userSounds;
	}
}
