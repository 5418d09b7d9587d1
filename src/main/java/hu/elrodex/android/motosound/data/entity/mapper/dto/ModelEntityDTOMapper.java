/*
 * Converts bike models in both directions. Toward the entity, only scalar fields and the
 * manufacturer id are kept. Toward the DTO, images, manufacturer, sounds and user-model links are
 * expanded through their own mappers, all sharing one visited set.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.ImageEntity;
import hu.elrodex.android.motosound.data.entity.ManufacturerEntity;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.UserModelEntity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;
import hu.elrodex.android.motosound.data.entity.dto.ModelDTO;

import java.util.Set;

public class ModelEntityDTOMapper extends DTOMapper<ModelDTO, ModelEntity>{

    private static ModelEntityDTOMapper instance;

    private ModelEntityDTOMapper(){
    }

    /**
     * Creates the mapper on the first call and reuses it afterwards.
     */
    public static ModelEntityDTOMapper getInstance() {
        if (instance == null) {
            instance = new ModelEntityDTOMapper();
        }
        return instance;
    }

    @Override
    public ModelEntity transform(ModelDTO modelDTO, Set<Class<? extends DTO>> classes) {

        // A DTO without a manufacturer stores manufacturer id 0. The DTO's images, sounds and
        // user-model links are not carried over.
        ModelEntity modelEntity = new ModelEntity(
                modelDTO.getId(),
                modelDTO.getName(),
                modelDTO.getStatus(),
                modelDTO.getManufacturer() == null ? 0 : modelDTO.getManufacturer().getId()
        );

        return modelEntity;

    }

    @Override
    public ModelDTO transform(ModelEntity modelEntity, Set<Class<? extends Entity>> classes) {

        // The status is unboxed with intValue, so it must be non-null. The relations are mapped in
        // argument order, and each branch adds to the shared set. For example, starting from a set
        // holding ModelEntity, a model with at least one image has its image mapping add
        // SoundEntity and UserEntity. The sounds slot here then comes back null.
        return new ModelDTO(
                modelEntity.getId(),
                modelEntity.getName(),
                modelEntity.getStatus().intValue(),
                classes.contains(ImageEntity.class) ? null : ImageEntityDTOMapper.getInstance().transformEntityList(modelEntity.getImages(), add(classes, ImageEntity.class)),
                classes.contains(ManufacturerEntity.class) ? null : ManufacturerEntityDTOMapper.getInstance().transform(modelEntity.getManufacturerEntity(), add(classes, ManufacturerEntity.class)),
                classes.contains(SoundEntity.class) ? null : SoundEntityDTOMapper.getInstance().transformEntityList(modelEntity.getSounds(), add(classes, SoundEntity.class)),
                classes.contains(UserModelEntity.class) ? null : UserModelEntityDTOMapper.getInstance().transformEntityList(modelEntity.getUserModels(), add(classes, UserModelEntity.class))
        );
    }
}
