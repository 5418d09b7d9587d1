/*
 * Contract for loading the logged-in user; one execute adds a refresh flag, and the callback gets
 * a User, not-logged-in, or an error.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface GetLoggedInUserUseCase extends Interactor  {
    void execute(Callback callback);

    void execute(boolean refresh, Callback callback);

    interface Callback {
        void onUserLoaded(User user);

        void onUserNotLoggedIn();

        void onError(ErrorBundle errorBundle);
    }
}
