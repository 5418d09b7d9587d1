/*
 * Checks, off the calling thread, whether a user is logged in. execute stores the callback and
 * passes itself to backgroundExecute. run asks LoginService for the logged-in user id, discards
 * it, and reports success or not-logged-in depending on whether the lookup throws. Both outcomes
 * reach the callback through postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

public class AutoLoginUseCaseImpl extends BaseUseCase implements AutoLoginUseCase {

    private final LocalDataRepository localDataRepository;
    /**
     * Set on each execute; the posted Runnables read this field when they run, so a newer execute
     * changes where earlier results go.
     */
    private AutoLoginUseCase.Callback callback;


    public AutoLoginUseCaseImpl(LocalDataRepository localDataRepository,
                                ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(AutoLoginUseCase.Callback callback) {
        this.callback = callback;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        try {
            // The returned id is ignored; only whether the lookup throws matters. Unlike the TAC
            // and settings use cases, this lookup happens inside run rather than in execute.
            LoginService.getInstance(localDataRepository).getLoggedInUserId();
            notifyAutoLoginSuccess();
        } catch (LoginService.LoggedInUserNotFoundException e) {
            notifyUserNotLoggedIn();
        }
    }

    private void notifyAutoLoginSuccess() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onAutoLoginSuccess();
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
