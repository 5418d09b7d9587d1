/*
 * Contract for the TAC acceptance use case: execute takes a callback that hears of success, no
 * logged-in user, or an error.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface AcceptTACUseCase extends Interactor  {
    void execute(AcceptTACUseCase.Callback callback);

    interface Callback {
        void onTacAcceptSuccess();
        void onUserNotLoggedIn();
        void onError(ErrorBundle errorBundle);
    }
}
