package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Domain layer interactor interface for registering the user if they logged in with social.
 */
public interface SocialRegistrationUseCase extends Interactor {

    /**
     * Stores the user and callback, then registers on a background thread; the callback is invoked
     * on the post-execution thread.
     */
    void execute(User user, Callback callback);

    /**
     * Interactor callback.
     */
    interface Callback {

        /**
         * Called when the registration was successful.
         *
         * @param user user object containing details from the server
         */
        void onRegistrationSuccess(User user);

        /**
         * Called when the registration fails.
         *
         * @param errorBundle details about the error
         */
        void onError(ErrorBundle errorBundle);
    }
}
