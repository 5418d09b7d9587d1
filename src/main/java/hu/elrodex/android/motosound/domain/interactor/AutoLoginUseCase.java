/*
 * Contract for the auto-login check: execute takes a callback told of success, no logged-in user,
 * or an error.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface AutoLoginUseCase extends Interactor {
    void execute(AutoLoginUseCase.Callback callback);

    interface Callback {
        void onAutoLoginSuccess();
        void onUserNotLoggedIn();
        void onError(ErrorBundle errorBundle);
    }
}
