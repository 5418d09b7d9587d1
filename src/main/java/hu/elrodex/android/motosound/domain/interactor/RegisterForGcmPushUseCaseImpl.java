/*
 * Registers a GCM id for push notifications through UserRepository and reports the result to a
 * Callback. execute stores the id and callback in fields and hands this instance to
 * backgroundExecute. run calls registerForPush with gcmRegisterCallback, whose two methods map to
 * onSuccess and onError on the caller's Callback, each delivered through postExecute. No logged-in
 * check is made here; the id is sent as given.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.UserRepository;

/**
 * Interactor implementation responsible for registering the GCM id for push notifications.
 */
public class RegisterForGcmPushUseCaseImpl extends BaseUseCase implements RegisterForGcmPushUseCase {
    private String gcmId;
    private Callback callback;

    private UserRepository userRepository;

    public RegisterForGcmPushUseCaseImpl(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread,
                                         UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public void execute(String gcmId, Callback callback) {
        // Each call replaces the stored id and callback, and run uses whichever values are stored
        // when it executes.
        this.gcmId = gcmId;
        this.callback = callback;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        userRepository.registerForPush(gcmId, gcmRegisterCallback);
    }

    private UserRepository.GcmRegisterCallback gcmRegisterCallback = new UserRepository.GcmRegisterCallback() {
        @Override
        public void onRegistered() {
            notifyGcmRegistrationSucceeded();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    /**
     * onRegistered carries no data, so onSuccess takes no arguments either.
     */
    private void notifyGcmRegistrationSucceeded() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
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
