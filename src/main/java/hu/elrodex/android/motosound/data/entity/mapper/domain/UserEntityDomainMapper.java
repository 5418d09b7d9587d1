/*
 * Lazily created singleton that converts between User and UserEntity field by field, including the
 * password and social ids. The user's Settings travel as a single value: getFlags supplies it
 * going to the entity, and getNotifications is wrapped in a new Settings going back. Going to the
 * domain also picks the first image's id as a long, or 0 when there is none.
 */
package hu.elrodex.android.motosound.data.entity.mapper.domain;

import hu.elrodex.android.motosound.data.entity.Entity;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.domain.DomainEntity;
import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.User;

import java.util.Set;

public class UserEntityDomainMapper extends DomainMapper<User, UserEntity> {

    private static UserEntityDomainMapper instance;

    public static UserEntityDomainMapper getInstance() {
        if (instance == null) {
            instance = new UserEntityDomainMapper();
        }
        return instance;
    }

    private UserEntityDomainMapper() {

    }

    @Override
    public UserEntity transform(User domainEntity, Set<Class<? extends DomainEntity>> doNotMapEntities) {
        // getSettings() must return a non-null value here, or getFlags throws
        // NullPointerException; the entity receives no image ids.
        UserEntity entity = new UserEntity(
                domainEntity.getId(),
                domainEntity.getUserName(),
                domainEntity.getFirstName(),
                domainEntity.getLastName(),
                domainEntity.getEmail(),
                domainEntity.getPassword(),
                domainEntity.getFacebookId(),
                domainEntity.getTwitterId(),
                domainEntity.getGooglePlusId(),
                domainEntity.getStatus(),
                domainEntity.getRegistrationDate(),
                domainEntity.getLastmod(),
                domainEntity.getCity(),
                domainEntity.getCountry(),
                domainEntity.getSettings().getFlags());
        return entity;
    }

    @Override
    public User transform(UserEntity entity, Set<Class<? extends Entity>> doNotMapEntities) {
        // The password is copied from the entity unchanged, unlike UserRegistrationDataMapper,
        // which passes it through CryptoUtils.md5; a null or empty images list yields image id 0L.
        User domainEntity = new User(
                entity.getId(),
                entity.getUserName(),
                entity.getFirstName(),
                entity.getLastName(),
                entity.getEmail(),
                entity.getPassword(),
                entity.getFacebookId(),
                entity.getTwitterId(),
                entity.getGooglePlusId(),
                entity.getStatus(),
                entity.getRegistrationDate(),
                entity.getLastmod(),
                entity.getCountry(),
                entity.getCity(),
                new Settings(entity.getNotifications()),
                entity.getImages() == null || entity.getImages().isEmpty() ? 0L : entity.getImages().get(0).getId().longValue());
        return domainEntity;
    }

}
