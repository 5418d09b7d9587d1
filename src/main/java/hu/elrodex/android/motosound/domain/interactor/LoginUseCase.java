package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * This interface represents an execution that logs in a user and gets the user details.
 */
public interface LoginUseCase extends Interactor {

    /**
     * Callback to be invoked in case of either success or failure.
     */
    interface Callback {
        /**
         * Called with the logged in user's details after the credentials are accepted.
         */
        void onValidationSuccess(User user);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Takes the user name and password as plain strings and reports the outcome through the
     * callback.
     */
    void execute(String user, String password, Callback callback);
}
