/*
 * Converts muffler brands in both directions. Only scalar fields reach the entity. The DTO also
 * gets the brand's sounds and user-model links, mapped through their own mappers and limited by
 * the shared visited set.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.MufflerBrandEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.UserModelEntity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;
import hu.elrodex.android.motosound.data.entity.dto.MufflerBrandDTO;

import java.util.Set;

public class MufflerBrandEntityDTOMapper extends DTOMapper<MufflerBrandDTO, MufflerBrandEntity> {

    private static MufflerBrandEntityDTOMapper instance;

    private MufflerBrandEntityDTOMapper(){
    }

    /**
     * Creates the mapper on the first call and reuses it afterwards.
     */
    public static MufflerBrandEntityDTOMapper getInstance() {
        if (instance == null) {
            instance = new MufflerBrandEntityDTOMapper();
        }
        return instance;
    }

    @Override
    public MufflerBrandEntity transform(MufflerBrandDTO mufflerBrandDTO, Set<Class<? extends DTO>> classes) {

        // Sounds and user-model links inside the DTO do not reach the entity.
        MufflerBrandEntity mufflerBrandEntity = new MufflerBrandEntity(
                mufflerBrandDTO.getId(),
                mufflerBrandDTO.getName(),
                mufflerBrandDTO.getStatus(),
                mufflerBrandDTO.getLastmod()
        );

        return mufflerBrandEntity;

    }

    @Override
    public MufflerBrandDTO transform(MufflerBrandEntity mufflerBrandEntity, Set<Class<? extends Entity>> classes) {

        // The DTO constructor takes lastmod before name and status. Starting from a set holding
        // MufflerBrandEntity, each sound gets a null brand slot. If there is at least one sound,
        // that sound's model mapping adds UserModelEntity, so the user-model slot here comes back
        // null.
        return new MufflerBrandDTO(
                mufflerBrandEntity.getId(),
                mufflerBrandEntity.getLastmod(),
                mufflerBrandEntity.getName(),
                mufflerBrandEntity.getStatus(),
                classes.contains(SoundEntity.class) ? null : SoundEntityDTOMapper.getInstance().transformEntityList(mufflerBrandEntity.getSounds(), add(classes, SoundEntity.class)),
                classes.contains(UserModelEntity.class) ? null : UserModelEntityDTOMapper.getInstance().transformEntityList(mufflerBrandEntity.getUserModels(), add(classes, UserModelEntity.class))
        );
    }
}
