/*
 * Loads a user's details from UserRepository, either for an id the caller gives or for the user
 * who is currently logged in. Both execute overloads set userId and callback, then hand this
 * object to backgroundExecute. run passes the stored id and userDetailsCallback to getUserDetails,
 * and the adapter forwards success or error to notify methods that post the caller's Callback
 * through postExecute. The no-argument overload looks the id up through LoginService over
 * localDataRepository. If no user is logged in, it posts onUserNotLoggedIn instead of querying.
 * userRepository, userId and userDetailsCallback are protected, so a subclass can change run and
 * reuse the same delivery path.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

public class GetUserDetailsUseCaseImpl extends BaseUseCase implements GetUserDetailsUseCase {

    protected final UserRepository userRepository;
    private final LocalDataRepository localDataRepository;

    protected long userId;
    private Callback callback;

    /**
     * The adapter is final and shared by both overloads, so every successful or failed lookup
     * reaches the caller through the same notify methods.
     */
    protected final UserRepository.UserDetailsCallback userDetailsCallback = new UserRepository.UserDetailsCallback() {
        @Override
        public void onUserDetailsLoaded(User user) {
            notifyLoadUserDetailsSuccess(user);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public GetUserDetailsUseCaseImpl(UserRepository userRepository,
                                     LocalDataRepository localDataRepository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(long userId, Callback callback) {
        // With an explicit id there is no login lookup, so this overload never sends
        // onUserNotLoggedIn.
        this.userId = userId;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;

        // If getLoggedInUserId throws, backgroundExecute is not reached and userId keeps the value
        // it held before.
        try {
            userId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            notifyUserNotLoggedIn();
        }
    }

    @Override
    public void run() {
        // userId comes from whichever overload ran last on this instance.
        userRepository.getUserDetails(userId, userDetailsCallback);
    }

    private void notifyLoadUserDetailsSuccess(final User user) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onUserDetailsLoaded(user);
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
