/*
 * Serializable, mutable sound entry combining plain values (timestamps, year, status, search text,
 * note, several ids) with references to a User, Model, MufflerBrand and SoundRating. It offers a
 * no-arg constructor, a copy constructor and a field-by-field constructor, plus a getter and
 * setter per field; nothing is validated or derived. The nested objects are held by reference, so
 * Sound instances that share one see any change made through its setters.
 */
package hu.elrodex.android.motosound.domain;

import java.io.Serializable;

/**
 * Hang entitas
 */
public class Sound implements DomainEntity,Serializable {
    private long id;
    private long created;
    private int year;
    private int status;
    private String searchText;
    private long lastmod;
    private long soundDataId;
    /**
     * Rating figures live in a separate object; it stays null unless supplied, so code reading its
     * totals has to handle null.
     */
    private SoundRating soundRating;
    private String note;
    private long soundImageId;
    private User user;
    private Model model;
    private MufflerBrand mufflerBrand;

    /**
     * Not among the field-by-field constructor's parameters; it remains 0 there unless
     * setProfileImageId is called afterwards.
     */
    private long profileImageId;

    public Sound() {
    }
    /**
     * Shallow copy: primitives are duplicated, strings are shared but immutable, and soundRating,
     * user, model and mufflerBrand point at the same objects as s. A null s throws
     * NullPointerException on the first getter.
     */
    public Sound(Sound s) {
        this.id = s.getId();
        this.created = s.getCreated();
        this.year = s.getYear();
        this.status = s.getStatus();
        this.searchText = s.getSearchText();
        this.lastmod = s.getLastmod();
        this.soundDataId = s.getSoundDataId();
        this.soundRating = s.getSoundRating();
        this.note = s.getNote();
        this.soundImageId = s.getSoundImageId();
        this.user = s.getUser();
        this.model = s.getModel();
        this.mufflerBrand = s.getMufflerBrand();
        this.profileImageId = s.getProfileImageId();
    }

    /**
     * Thirteen parameters, several of the same long or int type, so positions such as soundDataId
     * and soundImageId must not be swapped; the compiler cannot catch it.
     */
    public Sound(long id, long created, int year, int status, String searchText, long lastmod, long soundDataId, SoundRating soundRating, String note, long soundImageId, User user, Model model, MufflerBrand mufflerBrand) {
        this.id = id;
        this.created = created;
        this.year = year;
        this.status = status;
        this.searchText = searchText;
        this.lastmod = lastmod;
        this.soundDataId = soundDataId;
        this.soundRating = soundRating;
        this.note = note;
        this.soundImageId = soundImageId;
        this.user = user;
        this.model = model;
        this.mufflerBrand = mufflerBrand;
    }

    public long getId() {
        return id;
    }

    public long getCreated() {
        return created;
    }

    public int getYear() {
        return year;
    }

    public int getStatus() {
        return status;
    }

    public String getSearchText() {
        return searchText;
    }

    public long getLastmod() {
        return lastmod;
    }

    public long getSoundDataId() {
        return soundDataId;
    }

    public SoundRating getSoundRating() {
        return soundRating;
    }

    public String getNote() {
        return note;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setLastmod(long lastmod) {
        this.lastmod = lastmod;
    }

    public void setSoundDataId(long soundDataId) {
        this.soundDataId = soundDataId;
    }

    public void setSoundRating(SoundRating soundRating) {
        this.soundRating = soundRating;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the held User reference, not a copy, so edits through it show in every Sound that
     * holds the same object.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public MufflerBrand getMufflerBrand() {
        return mufflerBrand;
    }

    public void setMufflerBrand(MufflerBrand mufflerBrand) {
        this.mufflerBrand = mufflerBrand;
    }

    public long getSoundImageId() {
        return soundImageId;
    }

    public void setSoundImageId(long soundImageId) {
        this.soundImageId = soundImageId;
    }

    public long getProfileImageId() {
        return profileImageId;
    }

    public void setProfileImageId(long profileImageId) {
        this.profileImageId = profileImageId;
    }

    /**
     * Nested objects contribute their own toString output and null ones print as "null", so a
     * Sound with all references set produces a long string.
     */
    @Override
    public String toString() {
        return "Sound{" +
                "id=" + id +
                ", created=" + created +
                ", year=" + year +
                ", status=" + status +
                ", searchText='" + searchText + '\'' +
                ", lastmod=" + lastmod +
                ", soundDataId=" + soundDataId +
                ", soundRating=" + soundRating +
                ", note='" + note + '\'' +
                ", soundImageId=" + soundImageId +
                ", profileImageId=" + profileImageId +
                ", user=" + user +
                ", model=" + model +
                ", mufflerBrand=" + mufflerBrand +
                '}';
    }
}
