/*
 * Converts users in both directions. Toward the entity, only scalar fields are copied, including
 * the password and social ids. Toward the DTO, images, sounds, user-model links and user-sound
 * records are expanded through their own mappers, all sharing one visited set.
 */
package hu.elrodex.android.motosound.data.entity.mapper.dto;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.ImageEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.UserModelEntity;
import hu.elrodex.android.motosound.data.entity.UserSoundEntity;
import hu.elrodex.android.motosound.data.entity.dto.DTO;
import hu.elrodex.android.motosound.data.entity.dto.UserDTO;

import java.util.Set;

public class UserEntityDTOMapper extends DTOMapper<UserDTO, UserEntity> {

    private static UserEntityDTOMapper instance;

    private UserEntityDTOMapper(){
    }

    /**
     * Creates the mapper on the first call and reuses it afterwards.
     */
    public static UserEntityDTOMapper getInstance() {
        if (instance == null) {
            instance = new UserEntityDTOMapper();
        }
        return instance;
    }

    @Override
    public UserEntity transform(UserDTO userDTO, Set<Class<? extends DTO>> classes) {

        // Images, sounds and link records in the DTO do not reach the entity.
        UserEntity userEntity = new UserEntity(
                userDTO.getId(),
                userDTO.getUserName(),
                userDTO.getFirstName(),
                userDTO.getLastName(),
                userDTO.getEmail(),
                userDTO.getPassword(),
                userDTO.getFacebookId(),
                userDTO.getTwitterId(),
                userDTO.getGooglePlusId(),
                userDTO.getStatus(),
                userDTO.getRegistrationDate(),
                userDTO.getLastmod(),
                userDTO.getCity(),
                userDTO.getCountry(),
                userDTO.getNotifications()
        );

        return userEntity;

    }

    @Override
    public UserDTO transform(UserEntity userEntity, Set<Class<? extends Entity>> classes) {

        // The DTO constructor's argument order differs from the entity constructor's, so each
        // value must line up with its own parameter. Images are mapped first. Starting from a set
        // holding UserEntity, each image adds ModelEntity and SoundEntity. So with at least one
        // image, the sounds slot here comes back null. The final argument is always passed as
        // null.
        return new UserDTO(
                userEntity.getId(),
                userEntity.getCity(),
                userEntity.getCountry(),
                userEntity.getEmail(),
                userEntity.getFacebookId(),
                userEntity.getFirstName(),
                userEntity.getGooglePlusId(),
                userEntity.getLastmod(),
                userEntity.getLastName(),
                userEntity.getNotifications(),
                userEntity.getPassword(),
                userEntity.getRegistrationDate(),
                userEntity.getStatus(),
                userEntity.getTwitterId(),
                userEntity.getUserName(),
                classes.contains(ImageEntity.class) ? null : ImageEntityDTOMapper.getInstance().transformEntityList(userEntity.getImages(), add(classes, ImageEntity.class)),
                classes.contains(SoundEntity.class) ? null : SoundEntityDTOMapper.getInstance().transformEntityList(userEntity.getSounds(), add(classes, SoundEntity.class)),
                classes.contains(UserModelEntity.class) ? null : UserModelEntityDTOMapper.getInstance().transformEntityList(userEntity.getUserModels(), add(classes, UserModelEntity.class)),
                classes.contains(UserSoundEntity.class) ? null : UserSoundEntityDTOMapper.getInstance().transformEntityList(userEntity.getUserSounds(), add(classes, UserSoundEntity.class)),
                null
        );
    }
}
