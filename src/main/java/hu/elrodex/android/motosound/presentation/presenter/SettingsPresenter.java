/*
 * Loads and saves the user's settings through use cases and reports progress and errors to a
 * SettingsView. Saving first checks Google Play Services, then makes sure a GCM registration id is
 * on hand. If an id was stored for the current app version, the save runs at once. Otherwise a
 * background task registers with GCM, the id is sent to the backend and stored in GCM preferences
 * with the app version, and only then are the settings saved. The settings to save and the new
 * registration id are kept in fields so the asynchronous callbacks can pick them up later.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import hu.elrodex.android.library.utils.TaskUtils;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.GetSettingsUseCase;
import hu.elrodex.android.motosound.domain.interactor.RegisterForGcmPushUseCase;
import hu.elrodex.android.motosound.domain.interactor.SaveSettingsUseCase;
import hu.elrodex.android.motosound.domain.interactor.SendFeedbackUseCase;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.task.RegisterWithGcmTask;
import hu.elrodex.android.motosound.presentation.view.SettingsView;

/**
 * Presenter class for the settings view.
 */
public class SettingsPresenter extends BasePresenter {

    /**
     * Injected through the constructor; each use case reports back through one of the callback
     * fields declared below.
     */
    private final GetSettingsUseCase getSettingsUseCase;
    private final SaveSettingsUseCase saveSettingsUseCase;
    private final SendFeedbackUseCase sendFeedbackUseCase;
    private final RegisterForGcmPushUseCase registerForGcmPushUseCase;

    /**
     * Set by setView, which must run before initialize or any other call, because every view
     * helper and checkPlayServices dereference this field.
     */
    private SettingsView settingsView;
    /**
     * Settings waiting to be saved; held here across the GCM registration so
     * registerForGcmPushCallback.onSuccess can save them once the id is stored.
     */
    private Settings settings;
    /**
     * Id returned by the GCM task, kept until the backend registration succeeds and it is written
     * to preferences.
     */
    private String registrationId;

    public SettingsPresenter(GetSettingsUseCase getSettingsUseCase, SaveSettingsUseCase saveSettingsUseCase,
                             SendFeedbackUseCase sendFeedbackUserCase, RegisterForGcmPushUseCase registerForGcmPushUseCase) {
        this.getSettingsUseCase = getSettingsUseCase;
        this.saveSettingsUseCase = saveSettingsUseCase;
        this.sendFeedbackUseCase = sendFeedbackUserCase;
        this.registerForGcmPushUseCase = registerForGcmPushUseCase;
    }

    public void setView(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    /**
     * Starts the asynchronous settings load; results arrive in getSettingsCallback.
     */
    public void initialize() {
        loadSettings();
    }

    private void loadSettings() {
        getSettings();
    }

    /**
     * Every view call in this presenter except the Play Services errors is guarded by isReady(), so
     * callbacks that arrive after the view is gone are dropped.
     */
    private void showSettingsInView(Settings settings) {
        if (this.settingsView.isReady()) {
            this.settingsView.renderSettings(settings);
        }
    }

    /**
     * Does nothing more when Play Services are unavailable, as checkPlayServices has already shown
     * an error. The settings are stored before either branch because the registration path saves
     * them later from a callback.
     */
    public void changeSettings(Settings settings) {
        if (checkPlayServices()) {
            this.settings = settings;

            // An empty result means no id was stored or it was stored under another app version,
            // so registration must run before saving.
            if (getRegistrationId().isEmpty()) {
                // No loading indicator is shown on this path. A GCM task failure leaves the
                // settings unsaved, and registerWithGcmCallback.onError shows an error.
                TaskUtils.startTask(new RegisterWithGcmTask(this.registerWithGcmCallback));
            } else {
                // Every saveSettingsCallback method hides this fullscreen loader again.
                showFullscreenLoading();
                this.saveSettingsUseCase.execute(this.settings, this.saveSettingsCallback);
            }
        }
    }

    /**
     * Uses the small loading indicator, which all three sendReportCallback methods hide again.
     */
    public void sendFeedback(String reportMessage) {
        showLoading();

        this.sendFeedbackUseCase.execute(reportMessage, this.sendReportCallback);
    }

    private void showLoading() {
        if (this.settingsView.isReady()) {
            this.settingsView.showLoading();
        }
    }

    private void hideLoading() {
        if (this.settingsView.isReady()) {
            this.settingsView.hideLoading();
        }
    }

    private void showFullscreenLoading() {
        if (this.settingsView.isReady()) {
            this.settingsView.showFullscreenLoading();
        }
    }

    private void hideFullscreenLoading() {
        if (this.settingsView.isReady()) {
            this.settingsView.hideFullscreenLoading();
        }
    }

    private void showError(ErrorBundle errorBundle) {
        if (this.settingsView.isReady()) {
            this.settingsView.showError(errorBundle);
        }
    }

    /**
     * Public so the view can reload; shows the fullscreen loader that each getSettingsCallback
     * method hides.
     */
    public void getSettings() {
        showFullscreenLoading();

        this.getSettingsUseCase.execute(getSettingsCallback);
    }

    /**
     * Receives the result of the background GCM registration started from changeSettings.
     */
    private final RegisterWithGcmTask.Callback registerWithGcmCallback =
            new RegisterWithGcmTask.Callback() {

                @Override
                public void onStart() {
                    // Nothing to do.
                }

                // The error carries only a message resource and no exception; the pending settings
                // stay unsaved.
                @Override
                public void onError() {
                    showError(new ErrorBundle() {
                        @Override
                        public Exception getException() {
                            return null;
                        }

                        @Override
                        public String getErrorMessage() {
                            return MotosoundApp.getStringRes(R.string.register_for_push_failed);
                        }
                    });
                }

                // The id is kept in a field and sent to the backend, whose result reaches
                // registerForGcmPushCallback.
                @Override
                public void onRegisterSuccessful(String registrationId) {
                    SettingsPresenter.this.registrationId = registrationId;

                    SettingsPresenter.this.registerForGcmPushUseCase.execute(registrationId,
                            SettingsPresenter.this.registerForGcmPushCallback);
                }
            };

    /**
     * Each outcome hides the small loader; only onError also shows a message, so a user who is not
     * logged in sees no message.
     */
    private final SendFeedbackUseCase.Callback sendReportCallback = new SendFeedbackUseCase.Callback() {
        @Override
        public void onFeedbackSent() {
            hideLoading();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            hideLoading();
            showError(errorBundle);
        }

        @Override
        public void onUserNotLoggedIn() {
            hideLoading();
        }
    };

    /**
     * Each outcome hides the fullscreen loader started by getSettings.
     */
    private final GetSettingsUseCase.Callback getSettingsCallback = new GetSettingsUseCase.Callback() {
        @Override
        public void onSettingsLoaded(Settings settings) {
            hideFullscreenLoading();
            showSettingsInView(settings);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            hideFullscreenLoading();
            showError(errorBundle);
        }

        // Renders null settings, so the view's renderSettings must accept null.
        @Override
        public void onUserNotLoggedIn() {
            hideFullscreenLoading();
            showSettingsInView(null);
        }
    };

    /**
     * Used by both save paths in changeSettings and by registerForGcmPushCallback.
     */
    private final SaveSettingsUseCase.Callback saveSettingsCallback =
            new SaveSettingsUseCase.Callback() {
                @Override
                public void onSettingsSaved() {
                    hideFullscreenLoading();
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    hideFullscreenLoading();
                    showError(errorBundle);
                }

                @Override
                public void onUserNotLoggedIn() {
                    hideFullscreenLoading();
                }
            };

    /**
     * Final step of the registration path.
     */
    private final RegisterForGcmPushUseCase.Callback registerForGcmPushCallback =
            new RegisterForGcmPushUseCase.Callback() {
                // Stores the id with the current app version before saving, so the next
                // changeSettings finds it and skips registration.
                @Override
                public void onSuccess() {

                    // Registration in the GCM server is successful. Store the regId.
                    storeRegistrationId(SettingsPresenter.this.registrationId);

                    // If it is successful, then save the settings.
                    SettingsPresenter.this.saveSettingsUseCase.execute(SettingsPresenter.this.settings,
                            SettingsPresenter.this.saveSettingsCallback);
                }

                // On failure the id is not stored and the settings are not saved, so the next
                // changeSettings registers again.
                @Override
                public void onError(ErrorBundle errorBundle) {
                    showError(errorBundle);
                }
            };

    /**
     * Returns the stored GCM registration id, or an empty string when none is stored or when it
     * was stored under a different versionCode.
     */
    private String getRegistrationId() {
        final SharedPreferences prefs = MotosoundApp.getGcmPreferences();
        String registrationId = prefs.getString("hu.elrodex.android.motosound.GCM_PROPERTY_REG_ID", "");
        if (registrationId.isEmpty()) {
            if (MotosoundApp.DEBUG) {
                Log.i(TAG, "Registration not found.");
            }
            return "";
        }
        // Check if app was updated; if so, the registration ID is cleared.
        int registeredVersion = prefs.getInt("hu.elrodex.android.motosound.GCM_PROPERTY_APP_VERSION", Integer.MIN_VALUE);
        int currentVersion = MotosoundApp.getAppVersion().versionCode;
        // Example: an id stored at versionCode 5 and read after an update to 6 gives 5 != 6, so an
        // empty string is returned and changeSettings registers again.
        if (registeredVersion != currentVersion) {
            if (MotosoundApp.DEBUG) {
                Log.i(TAG, "App version changed.");
            }
            return "";
        }
        return registrationId;
    }

    /**
     * Writes the id together with the current versionCode, the pair that getRegistrationId
     * compares on the next read.
     */
    private void storeRegistrationId(String regId) {
        final SharedPreferences prefs = MotosoundApp.getGcmPreferences();
        int appVersion = MotosoundApp.getAppVersion().versionCode;

        if (MotosoundApp.DEBUG) {
            Log.i(TAG, "Saving regId on app version " + appVersion);
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("hu.elrodex.android.motosound.GCM_PROPERTY_REG_ID", regId);
        editor.putInt("hu.elrodex.android.motosound.GCM_PROPERTY_APP_VERSION", appVersion);
        // commit writes synchronously, so both values are persisted before the caller starts
        // saving the settings.
        editor.commit();
    }

    /**
     * Returns true only when Play Services report SUCCESS for the hosting activity; otherwise it
     * shows an error and returns false.
     */
    public boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(
                settingsView.getHostingActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            // Both branches show the same message; the unsupported-device branch differs only in
            // its debug log.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                this.settingsView.showError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return null;
                    }

                    @Override
                    public String getErrorMessage() {
                        return MotosoundApp.getStringRes(R.string.play_services_not_found);
                    }
                });
            } else {
                if (MotosoundApp.DEBUG) {
                    Log.i(TAG, "This device is not supported.");
                }
                this.settingsView.showError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return null;
                    }

                    @Override
                    public String getErrorMessage() {
                        return MotosoundApp.getStringRes(R.string.play_services_not_found);
                    }
                });
            }
            return false;
        }
        return true;
    }
}
