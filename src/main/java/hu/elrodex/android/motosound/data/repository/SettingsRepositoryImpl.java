/*
 * Adapts the user store's settings and problem-report calls to the domain settings repository.
 * Each method gets a fresh store from the factory, forwards the request with an anonymous store
 * callback, and relays that callback's success or exception to the domain callback, wrapping
 * exceptions in an ErrorBundle. Settings are read by loading the user's full details and taking
 * their settings part. When the domain callback fires depends on when the store calls its own
 * callback.
 */
package hu.elrodex.android.motosound.data.repository;

import hu.elrodex.android.motosound.data.repository.datasource.UserStore;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.repository.SettingsRepository;

public class SettingsRepositoryImpl implements SettingsRepository {

    private static SettingsRepositoryImpl instance;

    /**
     * The factory argument matters only on the first call; later calls return the existing
     * instance.
     */
    public static synchronized SettingsRepositoryImpl getInstance(UserStoreFactory userStoreFactory) {
        if (instance == null) {
            instance = new SettingsRepositoryImpl(userStoreFactory);
        }

        return instance;
    }

    private final UserStoreFactory userStoreFactory;

    protected SettingsRepositoryImpl(UserStoreFactory userStoreFactory) {
        this.userStoreFactory = userStoreFactory;
    }

    @Override
    public void getSettings(long userId, final SettingsLoadCallback settingLoadCallback) {
        final UserStore userStore = this.userStoreFactory.createStore();
        // The store offers no separate settings read here, so the settings are taken from the
        // loaded User object.
        userStore.getUserDetails(userId, new UserStore.UserDetailsCallback() {
            @Override
            public void onUserDetailsLoaded(User user) {
                settingLoadCallback.onSettingsLoaded(user.getSettings());
            }

            @Override
            public void onError(Exception exception) {
                settingLoadCallback.onError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return exception;
                    }

                    @Override
                    public String getErrorMessage() {
                        // A fixed message replaces the exception's own text here and in
                        // saveSettings, while sendFeedback passes the exception's message through.
                        return "Get setting failed.";
                    }
                });
            }
        });
    }

    @Override
    public void saveSettings(long userId, Settings settings, final SettingsSaveCallback settingsSaveCallback) {
        final UserStore userStore = this.userStoreFactory.createStore();
        // The store's callback type is separate from the domain SettingsSaveCallback, so success
        // and failure are relayed by hand.
        userStore.saveSettings(userId, settings, new UserStore.SettingsSaveCallback() {
            @Override
            public void onSettingsSaved() {
                settingsSaveCallback.onSettingsSaved();
            }

            @Override
            public void onError(Exception exception) {
                settingsSaveCallback.onError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return exception;
                    }

                    @Override
                    public String getErrorMessage() {
                        return "Save settings failed.";
                    }
                });
            }
        });
    }

    @Override
    public void sendFeedback(long userId, String reportMessage, final FeedbackCallback feedbackCallback) {
        final UserStore userStore = this.userStoreFactory.createStore();
        // The report text goes to reportProblem unchanged, together with the user id.
        userStore.reportProblem(userId, reportMessage, new UserStore.ReportSendCallback() {
            @Override
            public void onReportSent() {
                feedbackCallback.onFeedbackSent();
            }

            @Override
            public void onError(Exception exception) {
                feedbackCallback.onError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return exception;
                    }

                    @Override
                    public String getErrorMessage() {
                        return exception.getMessage();
                    }
                });
            }
        });
    }
}
