/*
 * Logs a user in by passing the name and password to UserRepository.login and relaying the outcome
 * to the caller's Callback. execute stores its three arguments in fields and hands this instance
 * to backgroundExecute. run later reads those fields, and the repository answers through
 * userLoginCallback. On success the user is first given to LoginService and then success is
 * posted; on failure only the error is posted. Results reach the Callback only through
 * postExecute, never straight from the repository callback.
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
 * Implementation of the {@link LoginUseCase}.
 * Upon authentication success the user is passed to the {@link LoginService} as logged in.
 */
public class LoginUseCaseImpl extends BaseUseCase implements LoginUseCase {
    // Storing parameters for use by this use case
    private String userName;
    private String password;
    private Callback callback;

    private final UserRepository userRepository;
    private final LocalDataRepository localDataRepository;

    public LoginUseCaseImpl(UserRepository userRepository,
                            LocalDataRepository localDataRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(String userName, String password, Callback callback) {
        // Each call overwrites the fields that run reads, so a second call made before run
        // executes replaces the first call's name, password and callback.
        this.userName = userName;
        this.password = password;
        this.callback = callback;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        userRepository.login(userName, password, userLoginCallback);
    }

    private final UserRepository.UserLoginCallback userLoginCallback = new UserRepository.UserLoginCallback() {
        @Override
        public void onLoginSuccess(User user) {
            // The user is handed to LoginService before the success is posted, so by the time the
            // Callback hears of it this call has already returned.
            LoginService.getInstance(localDataRepository).login(user);
            notifyValidationSuccess(user);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifyValidationSuccess(final User user) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onValidationSuccess(user);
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
