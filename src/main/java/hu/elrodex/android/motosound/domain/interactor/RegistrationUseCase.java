/*
 * Declares the registration contract: a new User goes in, and the Callback receives either the
 * registered User or an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Usecase responsible for registering an user.
 */
public interface RegistrationUseCase extends Interactor {
    void execute(User newUser, Callback callback);

    interface Callback {
        void onRegistrationSuccess(User registeredUser);
        void onError(ErrorBundle errorBundle);
    }
}
