/*
 * Serializable value holder that ties one image record to other records purely by numeric ids,
 * holding no object references. Every field is a long, set either through the all-args constructor
 * or through the individual setters, and nothing validates or links the values.
 */
package hu.elrodex.android.motosound.domain;

import java.io.Serializable;

public class Image implements DomainEntity, Serializable {
    private long id;

    private long imageDataId;

    private long userId;

    private long modelId;

    private long soundId;

    /**
     * The no-arg form leaves every id at 0, so callers fill it through the setters.
     */
    public Image() {
    }

    /**
     * Takes the ids in declaration order; swapping two of them compiles silently because all five
     * share the long type.
     */
    public Image(long id, long imageDataId, long userId, long modelId, long soundId) {
        this.id = id;
        this.imageDataId = imageDataId;
        this.userId = userId;
        this.modelId = modelId;
        this.soundId = soundId;
    }

    public long getId() {
        return id;
    }

    public long getImageDataId() {
        return imageDataId;
    }

    public long getUserId() {
        return userId;
    }

    public long getModelId() {
        return modelId;
    }

    public long getSoundId() {
        return soundId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageDataId(long imageDataId) {
        this.imageDataId = imageDataId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public void setSoundId(long soundId) {
        this.soundId = soundId;
    }

    @Override
    public String toString() {
        return "Image{" +
                "id=" + id +
                ", imageDataId=" + imageDataId +
                ", userId=" + userId +
                ", modelId=" + modelId +
                ", soundId=" + soundId +
                '}';
    }
}
