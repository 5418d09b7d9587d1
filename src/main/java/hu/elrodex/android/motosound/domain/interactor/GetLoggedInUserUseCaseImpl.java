/*
 * Loads details for the logged-in user. execute resolves the user id through LoginService on the
 * calling thread and then either posts a not-logged-in result or passes itself to
 * backgroundExecute. run asks UserRepository for that user's details, using the stored refresh
 * flag. The repository's answer, a User or an ErrorBundle, goes back to the caller's callback
 * through postExecute. callback, userId and refresh are instance fields shared by all calls on
 * this object.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

public class GetLoggedInUserUseCaseImpl extends BaseUseCase implements GetLoggedInUserUseCase  {

    private final UserRepository userRepository;
    private final LocalDataRepository localDataRepository;

    private GetLoggedInUserUseCase.Callback callback;

    private long userId;
    /**
     * Starts true and is changed only by the two-argument execute, never reset; after
     * execute(false, cb), a later execute(cb) still passes false to getUserDetails.
     */
    private boolean refresh = true;

    public GetLoggedInUserUseCaseImpl(UserRepository userRepository,
                                      LocalDataRepository localDataRepository,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.userRepository = userRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(GetLoggedInUserUseCase.Callback callback) {
        this.callback = callback;
        try {
            userId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            notifyUserNotLoggedIn();
        }
    }

    @Override
    public void execute(boolean refresh, GetLoggedInUserUseCase.Callback callback) {
        this.refresh = refresh;
        // Delegating keeps the login check in one place, so both overloads report not-logged-in
        // the same way.
        execute(callback);
    }

    @Override
    public void run() {
        userRepository.getUserDetails(userId, refresh, userDetailsCallback);
    }

    /**
     * Shared by every request on this instance; results reach whichever callback is stored when
     * the posted Runnable runs.
     */
    private final UserRepository.UserDetailsCallback userDetailsCallback = new UserRepository.UserDetailsCallback() {
        @Override
        public void onUserDetailsLoaded(User user) {
            notifyUserLoaded(user);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifyUserLoaded(final User user) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onUserLoaded(user);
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
