/*
 * Converts user-sound data in both directions through one shared instance. Going to the entity,
 * nested user and sound objects become plain ids. Going to the DTO, the entity's sound and user
 * are mapped by their own mappers, unless that entity type is already in handledTypes.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.UserSoundEntity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;
import hu.elrodex.android.motosound.data.entity.dto.UserSoundDTO;

import java.util.Set;

public class UserSoundEntityDTOMapper extends DTOMapper<UserSoundDTO, UserSoundEntity> {

    private static UserSoundEntityDTOMapper instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static UserSoundEntityDTOMapper getInstance() {
        if (instance == null) {
            instance = new UserSoundEntityDTOMapper();
        }
        return instance;
    }

    private UserSoundEntityDTOMapper() {
    }

    @Override
    public UserSoundEntity transform(UserSoundDTO dto, Set<Class<? extends DTO>> handledTypes) {
        // A missing user or sound becomes id 0: a DTO with no user and a sound of id 7 yields user
        // id 0 and sound id 7. handledTypes is not read in this direction.
        UserSoundEntity entity = new UserSoundEntity(
                dto.getId(),
                dto.getRating(),
                dto.getFavorite(),
                // User and sound may be null
                dto.getUser() == null ? 0L : dto.getUser().getId(),
                dto.getSound() == null ? 0L : dto.getSound().getId()
        );
        return entity;
    }

    @Override
    public UserSoundDTO transform(UserSoundEntity entity, Set<Class<? extends Entity>> handledTypes) {
        // A type already in handledTypes is left null in the result. Otherwise the nested mapper
        // receives add(handledTypes, type) with that type included.
        return new UserSoundDTO(
                entity.getId(),
                entity.getFavorite(),
                entity.getRating(),
                handledTypes.contains(SoundEntity.class) ? null : SoundEntityDTOMapper.getInstance().transform(entity.getSoundEntity(), add(handledTypes, SoundEntity.class)),
                handledTypes.contains(UserEntity.class) ? null : UserEntityDTOMapper.getInstance().transform(entity.getUserEntity(), add(handledTypes, UserEntity.class))
        );
    }
}
