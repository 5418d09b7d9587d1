/*
 * Lazily created singleton that turns a User into UserRegistrationData holding the user name, the
 * email and the result of CryptoUtils.md5 applied to the password.
 */
package hu.elrodex.android.motosound.data.entity.mapper.domain;

import hu.elrodex.android.library.utils.CryptoUtils;
import hu.elrodex.android.motosound.data.entity.dto.UserRegistrationData;
import hu.elrodex.android.motosound.domain.User;

public class UserRegistrationDataMapper {

    private static UserRegistrationDataMapper instance;

    /**
     * No constructor is declared, so the default public one still allows direct instances besides
     * this shared one.
     */
    public static UserRegistrationDataMapper getInstance() {
        if (instance == null) {
            instance = new UserRegistrationDataMapper();
        }
        return instance;
    }

    /**
     * Only these three fields are carried, and all other User fields are dropped; a null
     * domainEntity throws NullPointerException.
     */
    public UserRegistrationData transform(User domainEntity) {
        UserRegistrationData userEntityData = new UserRegistrationData(
                domainEntity.getUserName(),
                domainEntity.getEmail(),
                CryptoUtils.md5(domainEntity.getPassword()));
        return userEntityData;
    }

}
