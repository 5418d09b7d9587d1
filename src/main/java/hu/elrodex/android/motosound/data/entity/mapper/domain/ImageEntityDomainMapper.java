/*
 * Lazily created singleton that converts between the Image domain object and ImageEntity. In both
 * directions it copies only the id, the image data id and the user, sound and model ids, so no
 * related objects are loaded or built. The doNotMapEntities set is ignored.
 */
package hu.elrodex.android.motosound.data.entity.mapper.domain;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.ImageEntity;
import hu.elrodex.android.motosound.domain.DomainEntity;
import hu.elrodex.android.motosound.domain.Image;

import java.util.Set;

public class ImageEntityDomainMapper extends DomainMapper<Image, ImageEntity> {

    private static ImageEntityDomainMapper instance;

    /**
     * The first call creates the instance and every later call returns that same one.
     */
    public static ImageEntityDomainMapper getInstance() {
        if (instance == null) {
            instance = new ImageEntityDomainMapper();
        }
        return instance;
    }

    private ImageEntityDomainMapper() {

    }

    @Override
    public ImageEntity transform(Image domainEntity, Set<Class<? extends DomainEntity>> doNotMapEntities) {
        // The result carries only scalar ids, with no user, sound or model entity attached.
        ImageEntity entity = new ImageEntity(domainEntity.getId(), domainEntity.getImageDataId(), domainEntity.getUserId(), domainEntity.getSoundId(), domainEntity.getModelId());
        return entity;
    }

    @Override
    public Image transform(ImageEntity entity, Set<Class<? extends Entity>> doNotMapEntities) {
        Image domainEntity = new Image(entity.getId(), entity.getImageDataId(), entity.getUserId(), entity.getModelId(), entity.getSoundId());
        return domainEntity;
    }

}
