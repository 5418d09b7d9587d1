/*
 * Asynchronous per-user settings storage and feedback sending, each keyed by a user id. Each of
 * the three callbacks pairs one success method with onError(ErrorBundle).
 */
package hu.elrodex.android.motosound.domain.repository;

import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface SettingsRepository {

    void getSettings(long userId, SettingsLoadCallback callback);

    void saveSettings(long userId, Settings settings, SettingsSaveCallback callback);

    void sendFeedback(long userId, String feedback, FeedbackCallback callback);

    interface SettingsLoadCallback {
        void onSettingsLoaded(Settings settings);

        void onError(ErrorBundle errorBundle);
    }

    interface SettingsSaveCallback {
        /**
         * onSettingsSaved carries no Settings, so a caller that needs the stored values has to
         * load them again through getSettings.
         */
        void onSettingsSaved();

        void onError(ErrorBundle errorBundle);
    }

    interface FeedbackCallback {
        void onFeedbackSent();

        void onError(ErrorBundle errorBundle);
    }
}
