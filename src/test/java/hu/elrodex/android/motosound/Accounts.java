/*
 * Gives tests a logged-in user by running the app's registration and login use cases in turn and
 * waiting for each callback before moving on.
 */
package hu.elrodex.android.motosound;

import static org.junit.Assert.assertNotNull;

import host.Device;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.UserRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.LoginUseCase;
import hu.elrodex.android.motosound.domain.interactor.LoginUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.RegistrationUseCase;
import hu.elrodex.android.motosound.domain.interactor.RegistrationUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.presentation.UIThread;

/** Test helper: a user registered on the backend stand-in and logged in through the app's own use cases. */
public final class Accounts {

    /**
     * Public so tests can type the same password into the login form.
     */
    public static final String PASSWORD = "secret1";

    private Accounts() {
    }

    /** Registers userName (e-mail userName@example.com) on the server and logs in with the e-mail. */
    public static User logIn(String userName) {
        Device.backend();
        UserRepository users = UserRepositoryImpl.getInstance(new UserStoreFactory());
        User user = new User();
        user.setUserName(userName);
        user.setEmail(email(userName));
        user.setPassword(PASSWORD);
        // A one-slot array lets the callbacks hand their answer to this thread; it holds a User or
        // an ErrorBundle.
        final Object[] result = new Object[1];
        new RegistrationUseCaseImpl(users, JobExecutor.getInstance(), UIThread.getInstance()).execute(user, new RegistrationUseCase.Callback() {
            @Override
            public void onRegistrationSuccess(User registeredUser) {
                result[0] = registeredUser;
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                result[0] = errorBundle;
            }
        });
        // Either answer ends the wait, so a name already registered still goes on to log in.
        Device.runUntil(() -> result[0] != null, 10000);
        // Cleared so the second wait does not end on the registration's answer.
        result[0] = null;
        // Logs in by e-mail, not by user name, with the same password.
        new LoginUseCaseImpl(users, LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()), JobExecutor.getInstance(), UIThread.getInstance())
                .execute(email(userName), PASSWORD, new LoginUseCase.Callback() {
                    @Override
                    public void onValidationSuccess(User loggedIn) {
                        result[0] = loggedIn;
                    }

                    @Override
                    public void onError(ErrorBundle errorBundle) {
                        result[0] = errorBundle;
                    }
                });
        Device.runUntil(() -> result[0] != null, 10000);
        // Fails with the message logged in when the login reported an error or no answer came
        // before the wait ended.
        assertNotNull("logged in", result[0] instanceof User ? result[0] : null);
        return (User) result[0];
    }

    public static String email(String userName) {
        // Registration and login both derive the e-mail here, so the two always match.
        return userName + "@example.com";
    }
}
