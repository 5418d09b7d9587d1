/*
 * Flat, Jackson-mapped form of a sound that replaces the nested model, muffler brand and user
 * objects of SoundDTO with their ids. Jackson sees only public getters and setters, ignores fields
 * and skips JSON properties it does not know, so it fills instances through setters. The
 * overridden getModel, getMufflerBrand and getUser return null and are ignored, so only the id
 * properties are written. Instances come from the full constructor with ids or from an existing
 * SoundDTO, whose nested objects are reduced to ids.
 */
package hu.elrodex.android.motosound.data.entity.rto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import hu.elrodex.android.motosound.data.entity.dto.ImageDTO;
import hu.elrodex.android.motosound.data.entity.dto.ModelDTO;
import hu.elrodex.android.motosound.data.entity.dto.MufflerBrandDTO;
import hu.elrodex.android.motosound.data.entity.dto.SoundDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserSoundDTO;

import java.io.Serializable;
import java.util.List;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.PUBLIC_ONLY,
        setterVisibility = JsonAutoDetect.Visibility.PUBLIC_ONLY,
        creatorVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.PUBLIC_ONLY
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SoundRTO extends SoundDTO implements Serializable {
    /**
     * Named status codes 0, 1 and 2; neither constructor checks status against them.
     */
    public static final int ST_CREATED = 0;
    public static final int ST_DATA_UPLOADED = 1;
    public static final int ST_DELETED = 2;
    /**
     * Version tag for Java serialization through Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Jackson uses this constructor, because creator auto-detection is off and no other
     * constructor is annotated.
     */
    public SoundRTO() {
    }

    public SoundRTO(
            long id,
            long created,
            long lastmod,
            String note,
            String searchText,
            long soundDataId,
            int status,
            int totalRating,
            int totalRatingCount,
            double weightedRating,
            int year,
            List<ImageDTO> images,
            long modelId,
            long mufflerBrandId,
            long userId,
            List<UserSoundDTO> userSounds) {
        // Every field assigned here is inherited from SoundDTO. The image and user-sound lists are
        // stored as given, not copied.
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
        this.modelId = modelId;
        this.mufflerBrandId = mufflerBrandId;
        this.userId = userId;
        this.userSounds = userSounds;
    }

    public SoundRTO(SoundDTO soundDTO) {
        this.id = soundDTO.getId();
        this.created = soundDTO.getCreated();
        this.lastmod = soundDTO.getLastmod();
        this.note = soundDTO.getNote();
        this.searchText = soundDTO.getSearchText();
        this.soundDataId = soundDTO.getSoundDataId();
        this.status = soundDTO.getStatus();
        this.totalRating = soundDTO.getTotalRating();
        this.totalRatingCount = soundDTO.getTotalRatingCount();
        this.weightedRating = soundDTO.getWeightedRating();
        this.year = soundDTO.getYear();
        this.images = soundDTO.getImages();
        this.userSounds = soundDTO.getUserSounds();

        // A missing nested object gives id 0. Passing another SoundRTO gives 0 for all three ids,
        // because its getModel, getMufflerBrand and getUser return null.
        this.modelId = soundDTO.getModel() == null ? 0L : soundDTO.getModel().getId();
        this.mufflerBrandId = soundDTO.getMufflerBrand() == null ? 0L : soundDTO.getMufflerBrand().getId();
        this.userId = soundDTO.getUser() == null ? 0L : soundDTO.getUser().getId();
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public long getMufflerBrandId() {
        return mufflerBrandId;
    }

    public void setMufflerBrandId(long mufflerBrandId) {
        this.mufflerBrandId = mufflerBrandId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Hidden from JSON and always null, so the model is sent only as modelId.
     */
    @Override
    @JsonIgnore
    public ModelDTO getModel() {
        return null;
    }

    @Override
    @JsonIgnore
    public MufflerBrandDTO getMufflerBrand() {
        return null;
    }

    @Override
    @JsonIgnore
    public UserDTO getUser() {
        return null;
    }
}
