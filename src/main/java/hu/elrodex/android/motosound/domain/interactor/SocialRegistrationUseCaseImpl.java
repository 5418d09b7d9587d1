/*
 * Registers a user who logged in through a social account. execute stores the user and callback,
 * then hands this object to backgroundExecute, and run() passes them to
 * userRepository.socialRegister. The repository answers through userRegisterCallback. On success
 * it calls LoginService.login with the returned User before posting the result, and on failure it
 * posts the ErrorBundle. Every caller callback goes through postExecute rather than being invoked
 * directly.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

/**
 * Domain layer interactor impl for registering the user if they logged in with social.
 */
public class SocialRegistrationUseCaseImpl extends BaseUseCase implements SocialRegistrationUseCase {

    private UserRepository userRepository;
    private LocalDataRepository localDataRepository;
    /**
     * user and callback hold one request at a time, so a new execute overwrites what an unfinished
     * earlier run or callback will read.
     */
    private User user;
    private Callback callback;

    private UserRepository.UserRegisterCallback userRegisterCallback = new UserRepository.UserRegisterCallback() {
        @Override
        public void onRegistrationSuccess(User user) {
            // Login uses the User returned by the server, not the one passed to execute, and it
            // happens before the caller is notified, so login has already been called when
            // onRegistrationSuccess runs.
            LoginService.getInstance(localDataRepository).login(user);
            notifyRegistrationSuccess(user);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public SocialRegistrationUseCaseImpl(UserRepository userRepository, LocalDataRepository localDataRepository, ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.userRepository = userRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(User user, Callback callback) {
        this.user = user;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        userRepository.socialRegister(user, userRegisterCallback);
    }

    private void notifyRegistrationSuccess(final User user) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onRegistrationSuccess(user);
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
}
