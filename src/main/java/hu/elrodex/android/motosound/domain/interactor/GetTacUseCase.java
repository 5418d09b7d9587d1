package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * This interface represents an execution that gets the current logged in user TAC(Terms and conditions)
 * valid status.
 */
public interface GetTacUseCase extends Interactor {

    /**
     * Callback to be invoked in case of either success or failure.
     */
    interface Callback {

        /**
         * Reports the accepted state of the logged in user's terms and conditions.
         */
        void onGetTacStatusSuccess(boolean isAccepted);

        void onError(ErrorBundle errorBundle);

        /**
         * Called instead of a status lookup when no logged in user is found.
         */
        void onUserNotLoggedIn();
    }

    /**
     * Starts the execution of the usecase, informing the caller through callbacks.
     * @param callback The callback to notify the caller asynchronously.
     */
    void execute(Callback callback);
}
