/*
 * Contract for saving user data: the Callback reports either no logged-in user, a save error, or a
 * successful save.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface SaveUserUseCase extends Interactor {
    void execute(User user, Callback callback);

    interface Callback {
        void onUserNotLoggedIn();
        void onError(ErrorBundle errorBundle);
        void onUserSaved();
    }
}
