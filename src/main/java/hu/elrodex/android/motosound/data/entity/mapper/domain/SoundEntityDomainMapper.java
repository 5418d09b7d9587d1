/*
 * Lazily created singleton that converts between Sound and SoundEntity. Going to the entity
 * flattens the SoundRating into three numbers and the related user, model and muffler brand into
 * their ids. Going to the domain rebuilds a SoundRating, takes the first image's id, and maps any
 * attached user, model and brand entities through their own singleton mappers. Each of those
 * nested calls starts its own fresh doNotMapEntities set.
 */
package hu.elrodex.android.motosound.data.entity.mapper.domain;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.domain.DomainEntity;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.SoundRating;

import java.util.Set;

public class SoundEntityDomainMapper extends DomainMapper<Sound, SoundEntity> {

    private static SoundEntityDomainMapper instance;

    public static SoundEntityDomainMapper getInstance() {
        if (instance == null) {
            instance = new SoundEntityDomainMapper();
        }
        return instance;
    }

    private SoundEntityDomainMapper() {

    }

    @Override
    public SoundEntity transform(Sound domainEntity, Set<Class<? extends DomainEntity>> doNotMapEntities) {
        // A missing rating becomes 0, 0 and 0.0, and a missing user, model or brand becomes a null
        // id; the related objects themselves are not stored.
        SoundEntity entity = new SoundEntity(
                domainEntity.getId(),
                domainEntity.getCreated(),
                domainEntity.getYear(),
                domainEntity.getSoundDataId(),
                domainEntity.getStatus(),
                domainEntity.getSoundRating() == null ? 0 : domainEntity.getSoundRating().getTotalRating(),
                domainEntity.getSoundRating() == null ? 0 : domainEntity.getSoundRating().getTotalRatingCount(),
                domainEntity.getSoundRating() == null ? 0.0 : domainEntity.getSoundRating().getWeightedRating(),
                domainEntity.getNote(),
                domainEntity.getLastmod(),
                domainEntity.getSearchText(),
                domainEntity.getUser() == null ? null : domainEntity.getUser().getId(),
                domainEntity.getModel() == null ? null : domainEntity.getModel().getId(),
                domainEntity.getMufflerBrand() == null ? null : domainEntity.getMufflerBrand().getId());
        return entity;
    }

    @Override
    public Sound transform(SoundEntity entity, Set<Class<? extends Entity>> doNotMapEntities) {
        // A rating object is created on every call, even when all three entity values are zero, so
        // a Sound from this path never has a null rating.
        SoundRating rating = new SoundRating();
        rating.setTotalRating(entity.getTotalRating());
        rating.setTotalRatingCount(entity.getTotalRatingCount());
        rating.setWeightedRating(entity.getWeightedRating());
        // The image id is that of the first entry in the images list, converted with intValue, or
        // 0 when the list is null or empty; the model goes through ModelEntityDomainMapper, which
        // also maps its manufacturer.
        Sound domainEntity = new Sound(
                entity.getId(),
                entity.getCreated(),
                entity.getYear(),
                entity.getStatus(),
                entity.getSearchText(),
                entity.getLastmod(),
                entity.getSoundDataId(),
                rating,
                entity.getNote(),
                entity.getImages() == null || entity.getImages().size() <= 0 ? 0 : entity.getImages().get(0).getId().intValue(),
                entity.getUserEntity() == null ? null : UserEntityDomainMapper.getInstance().transform(entity.getUserEntity()),
                entity.getModelEntity() == null ? null : ModelEntityDomainMapper.getInstance().transform(entity.getModelEntity()),
                entity.getMufflerBrandEntity() == null ? null : MufflerBrandEntityDomainMapper.getInstance().transform(entity.getMufflerBrandEntity()));
        return domainEntity;
    }

}
