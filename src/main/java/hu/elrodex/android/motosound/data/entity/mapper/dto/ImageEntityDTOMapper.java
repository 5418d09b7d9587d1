/*
 * Converts images in both directions. Toward the entity, the linked user, sound and model shrink
 * to their ids. Toward the DTO, they are expanded through their own mappers, unless their type is
 * already in the shared visited set.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.ImageEntity;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;
import hu.elrodex.android.motosound.data.entity.dto.ImageDTO;

import java.util.Set;

public class ImageEntityDTOMapper extends DTOMapper<ImageDTO, ImageEntity> {

    private static ImageEntityDTOMapper instance;

    private ImageEntityDTOMapper(){
    }

    /**
     * Creates the mapper on the first call and reuses it afterwards.
     */
    public static ImageEntityDTOMapper getInstance() {
        if (instance == null) {
            instance = new ImageEntityDTOMapper();
        }
        return instance;
    }

    @Override
    public ImageEntity transform(ImageDTO imageDTO, Set<Class<? extends DTO>> classes) {

        // A missing user, sound or model is stored as id 0. For example, an image DTO with a sound
        // but no user keeps the sound's id and user id 0.
        return new ImageEntity(
                imageDTO.getId(),
                imageDTO.getImageDataId(),
                Long.valueOf(imageDTO.getUser() == null ? 0 : imageDTO.getUser().getId()),
                Long.valueOf(imageDTO.getSound() == null ? 0 : imageDTO.getSound().getId()),
                Long.valueOf(imageDTO.getModel() == null ? 0 : imageDTO.getModel().getId())
        );

    }

    @Override
    public ImageDTO transform(ImageEntity imageEntity, Set<Class<? extends Entity>> classes) {


        // Java evaluates arguments left to right, so the model branch runs first, and what it adds
        // to the shared set can null out the later slots. For example, starting from a set holding
        // ImageEntity, the model branch adds ModelEntity. Inside ModelEntityDTOMapper it also adds
        // SoundEntity, so the sound slot here comes back null.
        return new ImageDTO(
                imageEntity.getId(),
                imageEntity.getImageDataId(),
                classes.contains(ModelEntity.class) ? null : ModelEntityDTOMapper.getInstance().transform(imageEntity.getModelEntity(), add(classes, ModelEntity.class)),
                classes.contains(SoundEntity.class) ? null : SoundEntityDTOMapper.getInstance().transform(imageEntity.getSoundEntity(), add(classes, SoundEntity.class)),
                classes.contains(UserEntity.class) ? null : UserEntityDTOMapper.getInstance().transform(imageEntity.getUserEntity(), add(classes, UserEntity.class))
        );
    }
}
