/*
 * Registers a new user through UserRepository.register and hands the outcome back to the caller's
 * Callback. execute stores the user and callback in fields and gives this instance to
 * backgroundExecute; run then sends the stored user with mRegisterUserCallback. That callback
 * forwards the repository's registered User or its ErrorBundle, and each result reaches the caller
 * through postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.UserRepository;

/**
 * Implementation of the {@link RegistrationUseCase}.
 */
public class RegistrationUseCaseImpl extends BaseUseCase implements RegistrationUseCase {
    private Callback callback;
    private User newUser;

    private final UserRepository userRepository;

    public RegistrationUseCaseImpl(UserRepository userRepository,
                                   ThreadExecutor executor,
                                   PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public void execute(User newUser, Callback callback) {
        // No login check precedes registration; the user is stored as given and run reads it
        // later.
        this.newUser = newUser;
        this.callback = callback;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        userRepository.register(newUser, mRegisterUserCallback);
    }

    private final UserRepository.UserRegisterCallback mRegisterUserCallback = new UserRepository.UserRegisterCallback() {
        @Override
        public void onRegistrationSuccess(User registeredUser) {
            // The User passed on is the one the repository returns, not newUser, so any fields the
            // repository fills in are what the caller receives.
            notifyRegistrationSuccess(registeredUser);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifyRegistrationSuccess(final User registeredUser) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onRegistrationSuccess(registeredUser);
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
