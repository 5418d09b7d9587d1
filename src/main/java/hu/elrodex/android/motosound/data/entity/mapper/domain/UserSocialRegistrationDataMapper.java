/*
 * Builds the social-registration payload from a domain User by picking one social account and
 * copying the user's email, first and last name, country and city. getInstance creates one shared
 * mapper lazily.
 */
package hu.elrodex.android.motosound.data.entity.mapper.domain;

import hu.elrodex.android.motosound.data.entity.dto.UserSocialRegistrationData;
import hu.elrodex.android.motosound.domain.User;

public class UserSocialRegistrationDataMapper {

    private static UserSocialRegistrationDataMapper instance;

    /**
     * Creates the mapper on the first call and returns that same object on every later call.
     */
    public static UserSocialRegistrationDataMapper getInstance() {
        if (instance == null) {
            instance = new UserSocialRegistrationDataMapper();

        }
        return instance;
    }

    public UserSocialRegistrationData transform(User user) {

        // social types: 0 = Facebook, 1 = Google+, 2 = Twitter, -1 = none
        int socialType;
        String socialId;

        // Checks run Facebook, then Twitter, then Google+, so the first non-null, non-empty id
        // wins. For example, a user with both Facebook and Twitter ids gets type 0 and the
        // Facebook id.
        if (user.getFacebookId() != null && !user.getFacebookId().equals("")) {
            socialType = 0;
            socialId = user.getFacebookId();
        } else if (user.getTwitterId() != null && !user.getTwitterId().equals("")) {
            socialType = 2;
            socialId = user.getTwitterId();
        } else if (user.getGooglePlusId() != null && !user.getGooglePlusId().equals("")) {
            socialType = 1;
            socialId = user.getGooglePlusId();
        } else {
            // Reached only when all three ids are null or empty; the payload then carries type -1.
            socialType = -1;
            socialId = "";
        }


        UserSocialRegistrationData userRegistrationData = new UserSocialRegistrationData(
                socialType,
                socialId,
                user.getEmail(),
                user.getFirstName(),
                user.getLastName(),
                user.getCountry(),
                user.getCity());

        return userRegistrationData;
    }
}
