package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * This interface represents an execution that gets the user details from the repository.
 */
public interface GetUserDetailsUseCase extends Interactor {

    /**
     * Callback to be invoked in case of either success or failure.
     */
    interface Callback {
        /**
         * Receives the loaded details for the requested or logged in user.
         */
        void onUserDetailsLoaded(User user);

        void onError(ErrorBundle errorBundle);

        /**
         * Only the overload without a user id can trigger this.
         */
        void onUserNotLoggedIn();
    }

    /**
     * Gets the details of the user sent as parameter.
     *
     * @param userId   The id of the requested user.
     * @param callback The callback to notify the caller asynchronously.
     */
    void execute(long userId, Callback callback);

    /**
     * Gets the details of the logged in user.
     *
     * @param callback The callback to notify the caller asynchronously.
     */
    void execute(Callback callback);
}
