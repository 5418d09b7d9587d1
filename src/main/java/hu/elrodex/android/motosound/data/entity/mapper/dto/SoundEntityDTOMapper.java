/*
 * Converts sounds in both directions. Toward the entity, scalar fields are copied and the linked
 * user, model and muffler brand shrink to ids. Toward the DTO, images, model, muffler brand, user
 * and user-sound records are expanded through their own mappers, limited by one shared visited
 * set.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.ImageEntity;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.MufflerBrandEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.UserSoundEntity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;
import hu.elrodex.android.motosound.data.entity.dto.SoundDTO;

import java.util.Set;

public class SoundEntityDTOMapper extends DTOMapper<SoundDTO, SoundEntity>{

    private static SoundEntityDTOMapper instance;

    private SoundEntityDTOMapper(){
    }

    /**
     * Creates the mapper on the first call and reuses it afterwards.
     */
    public static SoundEntityDTOMapper getInstance() {
        if (instance == null) {
            instance = new SoundEntityDTOMapper();
        }
        return instance;
    }

    @Override
    public SoundEntity transform(SoundDTO soundDTO, Set<Class<? extends DTO>> classes) {

        // A missing user, model or muffler brand is stored as id 0. Images and user-sound records
        // in the DTO are not carried over.
        SoundEntity soundEntity = new SoundEntity(
                soundDTO.getId(),
                soundDTO.getCreated(),
                soundDTO.getYear(),
                soundDTO.getSoundDataId(),
                soundDTO.getStatus(),
                soundDTO.getTotalRating(),
                soundDTO.getTotalRatingCount(),
                soundDTO.getWeightedRating(),
                soundDTO.getNote(),
                soundDTO.getLastmod(),
                soundDTO.getSearchText(),
                soundDTO.getUser() == null ? 0 : soundDTO.getUser().getId(),
                soundDTO.getModel() == null ? 0 : soundDTO.getModel().getId(),
                soundDTO.getMufflerBrand() == null ? 0 : soundDTO.getMufflerBrand().getId()
        );

        return soundEntity;

    }

    /**
     * Relations are mapped left to right, and each branch adds to the shared set. Starting from a
     * set holding SoundEntity, a sound with at least one image has the image mapping add
     * ModelEntity and UserEntity. The model and user slots here then come back null.
     */
    @Override
    public SoundDTO transform(SoundEntity soundEntity, Set<Class<? extends Entity>> classes) {

        // Negative ids become 0: -3 maps to 0, while 17 stays 17.
        return new SoundDTO(
                soundEntity.getId() < 0 ? 0 : soundEntity.getId(),
                soundEntity.getCreated(),
                soundEntity.getLastmod(),
                soundEntity.getNote(),
                soundEntity.getSearchText(),
                soundEntity.getSoundDataId(),
                soundEntity.getStatus(),
                soundEntity.getTotalRating(),
                soundEntity.getTotalRatingCount(),
                soundEntity.getWeightedRating(),
                soundEntity.getYear(),
                classes.contains(ImageEntity.class) ? null : ImageEntityDTOMapper.getInstance().transformEntityList(soundEntity.getImages(), add(classes, ImageEntity.class)),
                classes.contains(ModelEntity.class) ? null : ModelEntityDTOMapper.getInstance().transform(soundEntity.getModelEntity(), add(classes, ModelEntity.class)),
                classes.contains(MufflerBrandEntity.class) ? null : MufflerBrandEntityDTOMapper.getInstance().transform(soundEntity.getMufflerBrandEntity(), add(classes, MufflerBrandEntity.class)),
                classes.contains(UserEntity.class) ? null : UserEntityDTOMapper.getInstance().transform(soundEntity.getUserEntity(), add(classes, UserEntity.class)),
                classes.contains(UserSoundEntity.class) ? null : UserSoundEntityDTOMapper.getInstance().transformEntityList(soundEntity.getUserSounds(), add(classes, UserSoundEntity.class))
        );
    }
}
