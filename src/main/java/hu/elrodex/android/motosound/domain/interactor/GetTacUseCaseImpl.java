/*
 * Reports whether the logged-in user has accepted the terms and conditions. execute first resolves
 * the user id through the LoginService singleton, which is built over localDataRepository. Only
 * when that lookup succeeds is this object handed to backgroundExecute, and run then asks
 * LocalDataRepository for the status of that id. The status comes back through
 * getTacStatusCallback and is posted to the caller's Callback with postExecute. When no user is
 * logged in, the LoggedInUserNotFoundException becomes onUserNotLoggedIn and no repository query
 * is made.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

public class GetTacUseCaseImpl extends BaseUseCase implements GetTacUseCase{

    private final LocalDataRepository localDataRepository;
    private Callback callback;

    /**
     * Set in execute from the login lookup and read in run, so it must hold a value before
     * backgroundExecute is called.
     */
    private long userId;

    private LocalDataRepository.GetTacStatusCallback getTacStatusCallback = new LocalDataRepository.GetTacStatusCallback() {
        @Override
        public void onGetTacStatusSuccess(boolean isAccepted) {
            notifyGetTacStatusSuccess(isAccepted);
        }
    };

    public GetTacUseCaseImpl(LocalDataRepository localDataRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(Callback callback) {
        // Assigned before the try block, so the not-logged-in branch can also reach the caller.
        this.callback = callback;

        try {
            userId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            // This outcome also goes through postExecute, the same path the repository results
            // take, even though nothing was handed to backgroundExecute.
            notifyUserNotLoggedIn();
        }
    }

    @Override
    public void run() {
        localDataRepository.getTacStatus(userId, getTacStatusCallback);
    }

    private void notifyGetTacStatusSuccess(final boolean isAccepted) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onGetTacStatusSuccess(isAccepted);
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
