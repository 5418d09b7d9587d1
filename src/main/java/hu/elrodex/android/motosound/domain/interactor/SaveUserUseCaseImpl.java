/*
 * Saves a User's data through UserRepository under the logged-in user's id. execute stamps the
 * given User with the id LoginService returns and, if that lookup succeeds, hands this instance to
 * backgroundExecute; run then calls saveUser with userSaveCallback. The caller's Callback hears of
 * a missing logged-in user, a save error or a successful save, each through postExecute.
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
 * Implementation of the SaveUserUseCase interface for running the logic of saving user data.
 */
public class SaveUserUseCaseImpl extends BaseUseCase implements SaveUserUseCase {
    private User user;
    private Callback callback;

    private final UserRepository userRepository;
    private final LocalDataRepository localDataRepository;

    public SaveUserUseCaseImpl(UserRepository userRepository,
                               LocalDataRepository localDataRepository,
                               ThreadExecutor executor,
                               PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.userRepository = userRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(User user, Callback callback) {
        this.user = user;
        this.callback = callback;

        try {
            // The saved user gets the id of the logged in user
            long loggedInUserId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            // setId changes the caller's own User object, since the field refers to the same
            // instance. The caller therefore sees the logged-in id on it after execute, and any id
            // it carried before is replaced.
            this.user.setId(loggedInUserId);
            // This is reached only after the id is set; if the lookup throws, the user keeps its
            // old id and backgroundExecute is not called.
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            notifyUserNotLoggedIn();
        }

    }

    @Override
    public void run() {
        // The user sent here is the one stamped with the logged-in id in execute.
        userRepository.saveUser(user, userSaveCallback);
    }

    private UserRepository.UserSaveCallback userSaveCallback = new UserRepository.UserSaveCallback() {
        @Override
        public void onUserSaved() {
            notifyUserSaved();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifyUserSaved() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onUserSaved();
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

    /**
     * Called directly from execute when the lookup fails, not from the repository.
     */
    private void notifyUserNotLoggedIn() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onUserNotLoggedIn();
            }
        });
    }
}
