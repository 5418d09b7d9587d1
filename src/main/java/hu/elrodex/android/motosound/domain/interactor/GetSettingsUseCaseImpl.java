/*
 * Loads settings for the logged-in user. execute resolves the user id through LoginService on the
 * calling thread. If no user is found, it posts onUserNotLoggedIn and starts no background work;
 * otherwise it passes itself to backgroundExecute. run asks SettingsRepository for that id's
 * settings, and the repository callback forwards the Settings or an ErrorBundle through
 * postExecute to the caller's callback.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SettingsRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

public class GetSettingsUseCaseImpl extends BaseUseCase implements GetSettingsUseCase {

    private final SettingsRepository settingsRepository;
    private final LocalDataRepository localDataRepository;

    private GetSettingsUseCase.Callback callback;

    /**
     * Set in execute before backgroundExecute, so run reads the id resolved at that moment; a
     * failed lookup leaves the previous value, but run is not started in that case.
     */
    private long userId;

    public GetSettingsUseCaseImpl(SettingsRepository settingsRepository,
                                  LocalDataRepository localDataRepository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.settingsRepository = settingsRepository;
        this.localDataRepository = localDataRepository;
    }


    @Override
    public void execute(GetSettingsUseCase.Callback callback) {
        // Stored first so that the not-logged-in path, which posts a Runnable reading this field,
        // reaches the new callback.
        this.callback = callback;

        try {
            userId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            notifyUserNotLoggedIn();
        }
    }

    @Override
    public void run() {
        settingsRepository.getSettings(userId, settingsLoadCallback);
    }

    /**
     * One instance for the object's lifetime; it holds no request data and relies on the callback
     * field.
     */
    private SettingsRepository.SettingsLoadCallback settingsLoadCallback =  new SettingsRepository.SettingsLoadCallback() {

        @Override
        public void onSettingsLoaded(Settings settings) {
            notifySettingsLoaded(settings);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifySettingsLoaded(final Settings settings) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSettingsLoaded(settings);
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

    private void notifyUserNotLoggedIn() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onUserNotLoggedIn();
            }
        });
    }
}
