/*
 * Contract for saving settings: the Callback tells a missing logged-in user apart from a save
 * success or a save error.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface SaveSettingsUseCase extends Interactor {
    void execute(Settings settings, Callback callback);

    interface Callback {
        void onUserNotLoggedIn();
        void onSettingsSaved();
        void onError(ErrorBundle errorBundle);
    }
}
