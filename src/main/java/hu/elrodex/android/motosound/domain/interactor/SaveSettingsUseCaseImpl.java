/*
 * Saves settings for the logged-in user through SettingsRepository. execute first asks
 * LoginService for the logged-in user id on the calling thread. Only if that succeeds does it hand
 * this instance to backgroundExecute, whose run passes the id and settings to saveSettings with
 * settingsSaveCallback. Each of the three outcomes (no logged-in user, saved, or error) reaches
 * the caller's Callback through postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SettingsRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

/**
 * Implementation of the SaveSettingsUseCase interface for running the logic of saving settings.
 */
public class SaveSettingsUseCaseImpl extends BaseUseCase implements SaveSettingsUseCase {
    private Settings settings;

    private long userId;
    private Callback callback;

    private final SettingsRepository settingsRepository;
    private final LocalDataRepository localDataRepository;

    public SaveSettingsUseCaseImpl(SettingsRepository settingsRepository,
                                   LocalDataRepository localDataRepository,
                                   ThreadExecutor executor,
                                   PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.settingsRepository = settingsRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(Settings settings, Callback callback) {
        // Settings and callback are stored before the lookup, so the not-logged-in branch already
        // has the callback it posts to.
        this.settings = settings;
        this.callback = callback;

        try {
            // If getLoggedInUserId throws, backgroundExecute on the next line is skipped, so run
            // never executes and the repository is not contacted.
            userId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            notifyUserNotLoggedIn();
        }
    }

    @Override
    public void run() {
        // userId comes from the lookup in execute, not from the settings object.
        settingsRepository.saveSettings(userId, settings, settingsSaveCallback);
    }

    private final SettingsRepository.SettingsSaveCallback settingsSaveCallback = new SettingsRepository.SettingsSaveCallback() {
        @Override
        public void onSettingsSaved() {
            notifySettingsSaved();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifySettingsSaved() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSettingsSaved();
            }
        });
    }

    private void notifyError(final ErrorBundle errorBundle) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorBundle);
            }
        });
    }

    /**
     * This is called from execute on the thread that called it, rather than from a repository
     * callback like the other two notifications.
     */
    private void notifyUserNotLoggedIn() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onUserNotLoggedIn();
            }
        });
    }
}
