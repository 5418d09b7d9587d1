/*
 * Validates the registration form, submits it, and on success logs the new user in and goes home.
 * onRegisterClicked checks the username, email and passwords in that order, stops at the first
 * failing field and shows only that field's error. A valid form becomes a User with name, email
 * and password, sent to the registration use case under a fullscreen loader. Success logs the user
 * in locally, navigates home if the view is ready and sends a register analytics event; failure
 * shows the error message in a dialog.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import android.util.Patterns;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.RegistrationUseCase;
import hu.elrodex.android.motosound.domain.service.LoginService;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.view.RegistrationView;

public class RegistrationPresenter extends BasePresenter {
    private RegistrationView registrationView;
    private final RegistrationUseCase registrationUseCase;
    private final RegistrationUseCase.Callback registrationUseCaseCallback =
            new RegistrationUseCase.Callback() {
                @Override
                public void onRegistrationSuccess(User registeredUser) {
                    // Login happens before the isReady check, so the new user is logged in even
                    // when the view is gone and no navigation follows.
                    LoginService.getInstance(LocalDataRepositoryImpl.getInstance(
                            new LocalDataStoreFactory()))
                            .login(registeredUser);

                    if (registrationView.isReady()) {
                        registrationView.hideFullscreenLoading();
                        registrationView.navigateToHome();
                    }

                    Tracker tracker = MotosoundApp.getTracker();
                    tracker.send(
                            new HitBuilders.EventBuilder()
                                    .setCategory(
                                            MotosoundApp.getStringRes(
                                                    R.string.analytics_category_register))
                                    .setAction(MotosoundApp.getStringRes(
                                            R.string.analytics_register_email))
                                    .build()
                    );
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // The dialog text comes from the error bundle; the loader is hidden only when
                    // the view is ready.
                    if (registrationView.isReady()) {
                        registrationView.showErrorDialog(
                                MotosoundApp.getStringRes(R.string.error),
                                errorBundle.getErrorMessage());
                        registrationView.hideFullscreenLoading();
                    }
                }
            };

    public RegistrationPresenter(RegistrationUseCase registrationUseCase) {
        this.registrationUseCase = registrationUseCase;
    }

    /**
     * Must be set before onRegisterClicked, because the validators write errors to the view
     * without an isReady check.
     */
    public void setView(RegistrationView registrationView ) {
        this.registrationView = registrationView;
    }

    /**
     * All four strings must be non-null, since each validator calls length or a matcher on them.
     * Example: username "ab" shows only the username error, and the email and passwords are not
     * checked.
     */
    public void onRegisterClicked(String username, String email, String password, String confirmPassword) {
        if (validateUsername(username) &&
                validateEmail(email) &&
                validatePasswords(password, confirmPassword)) {
            User user = new User();
            user.setUserName(username);
            user.setEmail(email);
            user.setPassword(password);

            registrationView.showFullscreenLoading();
            registrationUseCase.execute(user, registrationUseCaseCallback);
        }
    }

    private boolean validatePasswords(String password, String confirmPassword) {
        boolean validated = false;

        // Accepted lengths are 6 to 256 inclusive; the match with confirmPassword is checked only
        // after the length passes.
        if (password.length() < 6) {
            registrationView.showPasswordError(MotosoundApp.getStringRes(R.string.error_password_too_short));
        } else if (password.length() > 256) {
            registrationView.showPasswordError(MotosoundApp.getStringRes(R.string.error_password_too_long));
        } else if (!password.equals(confirmPassword)) {
            registrationView.showConfirmPasswordError(MotosoundApp.getStringRes(R.string.error_not_same_passwords));
        } else {
            validated = true;
        }

        return validated;
    }

    private boolean validateUsername(String username) {
        boolean validated = false;

        // Accepted lengths are 3 to 60 inclusive; a 61-character name gets the too-long error.
        if (username.length() < 3) {
            registrationView.showUsernameError(MotosoundApp.getStringRes(R.string.error_username_too_short));
        } else if (username.length() > 60) {
            registrationView.showUsernameError(MotosoundApp.getStringRes(R.string.error_username_too_long));
        } else {
            validated = true;
        }

        return validated;
    }

    private boolean validateEmail(String email) {
        boolean validated = false;

        // Format is checked before length, so an address longer than 254 characters gets the
        // too-long error only if it matches the pattern.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            registrationView.showEmailError(MotosoundApp.getStringRes(R.string.error_email_format));
        } else if (email.length() > 254) {
            registrationView.showEmailError(MotosoundApp.getStringRes(R.string.error_email_too_long));
        } else {
            validated = true;
        }

        return validated;
    }
}
