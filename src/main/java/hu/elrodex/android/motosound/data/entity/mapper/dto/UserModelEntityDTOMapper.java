/*
 * Converts user-model links, which tie a user, a bike model and a muffler brand together with a
 * year. Toward the entity the linked objects shrink to ids. Toward the DTO they are expanded
 * through their mappers, unless their type is already in the shared visited set.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.MufflerBrandEntity;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.UserModelEntity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;
import hu.elrodex.android.motosound.data.entity.dto.UserModelDTO;

import java.util.Set;

public class UserModelEntityDTOMapper extends DTOMapper<UserModelDTO, UserModelEntity> {


    private static UserModelEntityDTOMapper instance;

    private UserModelEntityDTOMapper() {
    }

    /**
     * Creates the mapper on the first call and reuses it afterwards.
     */
    public static UserModelEntityDTOMapper getInstance() {
        if (instance == null) {
            instance = new UserModelEntityDTOMapper();
        }
        return instance;
    }

    @Override
    public UserModelEntity transform(UserModelDTO userModelDTO, Set<Class<? extends DTO>> classes) {

        // A missing user, model or muffler brand is stored as id 0; the year is copied unchanged.
        return new UserModelEntity(
                userModelDTO.getId(),
                userModelDTO.getYear(),
                userModelDTO.getUser() == null ? 0 : userModelDTO.getUser().getId(),
                userModelDTO.getModel() == null ? 0 : userModelDTO.getModel().getId(),
                userModelDTO.getMufflerBrand() == null ? 0 : userModelDTO.getMufflerBrand().getId()
        );
    }

    @Override
    public UserModelDTO transform(UserModelEntity userModelEntity, Set<Class<? extends Entity>> classes) {

        // The model branch runs first. Starting from a set holding UserModelEntity, it adds
        // ModelEntity, and inside the model mapper it adds SoundEntity. If that model has any
        // sounds, the sound mapping adds MufflerBrandEntity, so the muffler-brand slot here comes
        // back null.
        return new UserModelDTO(
                userModelEntity.getId(),
                userModelEntity.getYear(),
                classes.contains(ModelEntity.class) ? null : ModelEntityDTOMapper.getInstance().transform(userModelEntity.getModelEntity(), add(classes, ModelEntity.class)),
                classes.contains(MufflerBrandEntity.class) ? null : MufflerBrandEntityDTOMapper.getInstance().transform(userModelEntity.getMufflerBrandEntity(), add(classes, MufflerBrandEntity.class)),
                classes.contains(UserEntity.class) ? null : UserEntityDTOMapper.getInstance().transform(userModelEntity.getUserEntity(), add(classes, UserEntity.class))
        );

    }
}
