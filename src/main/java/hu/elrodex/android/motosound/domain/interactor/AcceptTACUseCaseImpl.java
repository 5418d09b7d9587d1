/*
 * Records TAC acceptance for the logged-in user. execute looks up the user id through LoginService
 * on the calling thread and stores it and the callback in fields, then passes itself to
 * backgroundExecute; run asks LocalDataRepository to accept for that id. The repository's success
 * answer and the not-logged-in path both reach the caller's callback only through postExecute. The
 * fields hold one request at a time, so a later execute replaces the stored id and callback.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

public class AcceptTACUseCaseImpl extends BaseUseCase implements AcceptTACUseCase {

    private final LocalDataRepository localDataRepository;

    private AcceptTACUseCase.Callback callback;

    private long userId;

    public AcceptTACUseCaseImpl(LocalDataRepository localDataRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(AcceptTACUseCase.Callback callback) {
        this.callback = callback;
        try {
            // If no user is logged in, the exception skips backgroundExecute entirely, so run is
            // not started for this request.
            userId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            notifyUserNotLoggedIn();
        }
    }

    @Override
    public void run() {
        localDataRepository.acceptTac(userId, acceptTacCallback);
    }

    /**
     * Repository callback with only a success method overridden, which forwards to
     * notifyTacAccept.
     */
    private LocalDataRepository.AcceptTacCallback acceptTacCallback = new LocalDataRepository.AcceptTacCallback() {
        @Override
        public void onSuccess() {
            notifyTacAccept();
        }
    };

    private void notifyTacAccept() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onTacAcceptSuccess();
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
