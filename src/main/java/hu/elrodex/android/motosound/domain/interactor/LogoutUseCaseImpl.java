/*
 * Logs the current user out through LoginService, using the given LocalDataRepository, and then
 * tells the caller through Callback.onLogoutSuccess. execute keeps the callback and hands this
 * instance to backgroundExecute; run performs the logout and posts the notification via
 * postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

/**
 * Interactor responsible for logging out the user.
 */
public class LogoutUseCaseImpl extends BaseUseCase implements LogoutUseCase {
    private Callback callback;

    private final LocalDataRepository localDataRepository;

    public LogoutUseCaseImpl(LocalDataRepository localDataRepository,
                             ThreadExecutor executor,
                             PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        LoginService.getInstance(localDataRepository).logout();
        // There is no error path here: if logout throws, this line is not reached and the callback
        // is never told.
        notifyLogoutSuccess();
    }

    private void notifyLogoutSuccess() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onLogoutSuccess();
            }
        });
    }
}
