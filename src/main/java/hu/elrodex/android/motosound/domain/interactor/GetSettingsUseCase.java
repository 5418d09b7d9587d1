/*
 * Contract for loading the settings of the logged-in user; the callback receives Settings, a
 * not-logged-in notice, or an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface GetSettingsUseCase extends Interactor {
    void execute(Callback callback);

    interface Callback {
        void onSettingsLoaded(Settings settings);
        void onUserNotLoggedIn();
        void onError(ErrorBundle errorBundle);
    }
}
