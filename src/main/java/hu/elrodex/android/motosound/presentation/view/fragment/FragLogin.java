/*
 * Shows the login screen and hands every user action to a LoginPresenter, which reports back
 * through the LoginView methods implemented here. initializePresenter builds that presenter from
 * singleton executors and repositories, plus the Google API client the host contract provides.
 * onViewCreated then wires the password field's keyboard action and the Facebook read permission.
 * It also registers three callbacks with the hosting ActLogin, which calls them when a Facebook
 * session changes, a Twitter verifier arrives or a Google+ user connects. Results come back either
 * as error dialogs or as navigation requests forwarded to the Contract.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.LoginButton;
import com.google.android.gms.common.api.GoogleApiClient;

import hu.elrodex.android.library.utils.AndroidCommon;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.UserRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.AutoLoginUseCase;
import hu.elrodex.android.motosound.domain.interactor.AutoLoginUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.LoginUseCase;
import hu.elrodex.android.motosound.domain.interactor.LoginUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.RegisterForGcmPushUseCase;
import hu.elrodex.android.motosound.domain.interactor.RegisterForGcmPushUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.SocialRegistrationUseCase;
import hu.elrodex.android.motosound.domain.interactor.SocialRegistrationUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.LoginPresenter;
import hu.elrodex.android.motosound.presentation.view.LoginView;
import hu.elrodex.android.motosound.presentation.view.activity.ActDefault;
import hu.elrodex.android.motosound.presentation.view.activity.ActLogin;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;

import java.util.Arrays;

public class FragLogin extends LoadingFragment<FragLogin.Contract> implements LoginView {

    /**
     * Set by FragLogin$$ViewInjector from the layout and nulled by its reset, so these fields are
     * only usable while the view exists.
     */
    @InjectView(R.id.username_edit)
    EditText usernameEdit;
    @InjectView(R.id.password_edit)
    EditText passwordEdit;
    @InjectView(R.id.login_button)
    ImageButton loginButton;
    @InjectView(R.id.facebook_login_button)
    LoginButton facebookLoginButton;
    @InjectView(R.id.twitter_login_button)
    ImageButton twitterLoginButton;
    @InjectView(R.id.google_plus_login_button)
    ImageButton googlePlusLoginButton;
    @InjectView(R.id.sign_up_button)
    Button signUpButton;
    @InjectView(R.id.skip_registration_button)
    Button skipRegistrationButton;

    /**
     * Created in initializePresenter. The callbacks, click handlers and editor action below all
     * dereference it, so it must be built before any of them fire.
     */
    private LoginPresenter loginPresenter;

    /**
     * Registered with the host activity in onViewCreated. The activity passes the Facebook
     * session's state changes here, and they go straight to the presenter.
     */
    private final ActLogin.FacebookCallback facebookCallback = new ActLogin.FacebookCallback() {
        @Override
        public void onSessionStateChange(Session session, SessionState sessionState, Exception e) {
            loginPresenter.onSessionStateChange(session, sessionState, e);
        }
    };

    /**
     * Receives the Uri carrying the Twitter verifier from the activity and passes it to the
     * presenter.
     */
    private final ActLogin.TwitterCallback twitterCallback = new ActLogin.TwitterCallback() {
        @Override
        public void onVerifierReceived(Uri uri) {
            loginPresenter.onVerifierReceived(uri);
        }
    };

    /**
     * Tells the presenter that the Google+ user has connected. The sign-in itself is started
     * through the contract in onGooglePlusLoginClicked.
     */
    private final ActLogin.GooglePlusCallback googlePlusCallback = new ActLogin.GooglePlusCallback() {
        @Override
        public void onUserConnected() {
            loginPresenter.onGooglePlusUserConnected();
        }
    };

    /**
     * Takes no parameters, so the Bundle stays empty. Setting it still makes getArguments return a
     * non-null value.
     */
    public static FragLogin newInstance() {
        FragLogin fragment = new FragLogin();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_login;
    }

    @Override
    public void initializePresenter() {
        final ThreadExecutor threadExecutor = JobExecutor.getInstance();
        final PostExecutionThread postExecutionThread = UIThread.getInstance();
        final UserStoreFactory userStoreFactory = new UserStoreFactory();
        final UserRepository userRepository = UserRepositoryImpl.getInstance(userStoreFactory);
        final LocalDataStoreFactory localDataStoreFactory = new LocalDataStoreFactory();
        final LocalDataRepository localDataRepository = LocalDataRepositoryImpl.getInstance(localDataStoreFactory);
        final LoginUseCase loginUseCase = new LoginUseCaseImpl(userRepository, localDataRepository, threadExecutor, postExecutionThread);
        final AutoLoginUseCase autoLoginUseCase = new AutoLoginUseCaseImpl(localDataRepository, threadExecutor, postExecutionThread);
        final SocialRegistrationUseCase socialRegistrationUseCase = new SocialRegistrationUseCaseImpl(userRepository, localDataRepository, threadExecutor, postExecutionThread);
        final RegisterForGcmPushUseCase registerForGcmPushUseCase = new RegisterForGcmPushUseCaseImpl(threadExecutor, postExecutionThread, userRepository);

        // The view is attached after construction, which lets the presenter call back the
        // navigation and error methods on this fragment.
        loginPresenter = new LoginPresenter(loginUseCase, autoLoginUseCase, socialRegistrationUseCase, registerForGcmPushUseCase,getContract().provideGoogleApiClient());
        loginPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A keyboard action on the password field logs in with the same two field values as the
        // login button, after hiding the keyboard.
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // When the event is null, any editor action triggers the login, as does an
                // explicit Done. An action that arrives with a key event and a different id
                // returns false, leaving it to default handling.
                if (keyEvent == null || i == EditorInfo.IME_ACTION_DONE) {
                    AndroidCommon.hideKeyboard(getActivity().getApplicationContext(), textView);
                    loginPresenter.login(usernameEdit.getText().toString(), passwordEdit.getText().toString());
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Only the email permission is requested when the Facebook button opens a session. The
        // host must be an ActLogin, or the casts below throw ClassCastException; it keeps the
        // three callbacks for its social sign-in results.
        facebookLoginButton.setReadPermissions(Arrays.asList("email"));
        ((ActLogin) getActivity()).setFacebookCallback(facebookCallback);
        ((ActLogin) getActivity()).setTwitterCallback(twitterCallback);
        ((ActLogin) getActivity()).setGooglePlusCallback(googlePlusCallback);

        // Removes the widget's own compound drawables so that only the background drawable set
        // next is shown.
        facebookLoginButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        facebookLoginButton.setBackgroundResource(R.drawable.icon_facebook_white);

        // The two fields are prefilled with fixed values only when MotosoundApp.DEBUG is true.
        if (MotosoundApp.DEBUG) {
            usernameEdit.setText("tester@mail.example");
            passwordEdit.setText("PASSWORD_PLACEHOLDER");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded on every resume, after the base class has resumed.
        loginPresenter.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores nothing of its own beyond what the base class saves.
        super.onSaveInstanceState(outState);
    }

    @Override
    public Activity getHostingActivity() {
        return getActivity();
    }

    @Override
    public void showError(ErrorBundle errorBundle) {
        // Nothing is shown unless isReady() returns true. The host must also be an ActDefault for
        // the cast to succeed.
        if (isReady()) {
            ((ActDefault) getActivity()).showSimpleDialog("Error", errorBundle.getErrorMessage(), new RoundedDialog.SimpleDialogListener() {
                // The submit handler does nothing, so the dialog only informs the user.
                @Override
                public void onSubmitClicked() {
                    //Nothing
                }
            });
        }
    }

    @Override
    public void showError(String message) {
        if (isReady()) {
            // Besides isReady, this variant also checks for a null activity before casting.
            if (getActivity() != null) {
                ((ActDefault) getActivity()).showSimpleDialog("Error", message, new RoundedDialog.SimpleDialogListener() {
                    @Override
                    public void onSubmitClicked() {
                        //Nothing
                    }
                });
            }
        }
    }

    @Override
    public void navigateToHome() {
        // Each navigation request is dropped silently when no contract is attached.
        if (getContract() != null)
            getContract().onNavigateToHome();
    }

    @Override
    public void navigateToRegistration() {
        if (getContract() != null)
            getContract().onNavigateToRegistration();
    }

    @Override
    public void navigateToSoundDetails() {
        if (getContract() != null)
            getContract().onNavigateToSoundDetails();
    }

    @Override
    public long getSoundId() {
        // Falls back to 0 when no contract is attached, so callers get 0 rather than an exception.
        return getContract() != null ? getContract().getSoundId() : 0;
    }

    @Override
    public void showFacebookLoginFailedDialog() {
        // Title and content come from string resources, unlike showError, which uses the literal
        // title "Error".
        if (isReady()) {
            ((ActDefault) getActivity()).showSimpleDialog(MotosoundApp.getStringRes(R.string.facebook_login_failed_dialog_title),
                    MotosoundApp.getStringRes(R.string.facebook_login_failed_dialog_content),
                    new RoundedDialog.SimpleDialogListener() {
                        @Override
                        public void onSubmitClicked() {
                            //Nothing
                        }
                    });
        }
    }

    @Override
    public void showTwitterLoginFailedDialog() {
        if (isReady()) {
            ((ActDefault) getActivity()).showSimpleDialog(MotosoundApp.getStringRes(R.string.twitter_login_failed_dialog_title),
                    MotosoundApp.getStringRes(R.string.twitter_login_failed_dialog_content),
                    new RoundedDialog.SimpleDialogListener() {
                        @Override
                        public void onSubmitClicked() {
                            //Nothing
                        }
                    });
        }
    }

    @OnClick(R.id.login_button)
    public void onLoginClicked() {
        // Sends the raw text of both fields; no trimming or empty check happens in this class.
        loginPresenter.login(usernameEdit.getText().toString(), passwordEdit.getText().toString());
    }

    @OnClick(R.id.twitter_login_button)
    public void onTwitterLoginClicked() {
        // The presenter starts the Twitter flow, and its result comes back through
        // twitterCallback.
        loginPresenter.loginWithTwitter();
    }

    @OnClick(R.id.google_plus_login_button)
    public void onGooglePlusLoginClicked(View view) {
        // The host starts Google+ sign-in through the contract, not the presenter. The connection
        // is reported back through googlePlusCallback.
        getContract().onGoogleSignInClicked(view);
    }

    @OnClick(R.id.sign_up_button)
    public void onSignUpClicked() {
        // Routed through the presenter rather than straight to the contract.
        loginPresenter.navigateToRegistration();
    }

    @OnClick(R.id.skip_registration_button)
    public void onSkipRegistrationClicked() {
        // Also routed through the presenter, which decides whether navigateToHome is called on
        // this view.
        loginPresenter.navigateToHome();
    }

    /**
     * Implemented by the host. It supplies the navigation targets and the sound id that getSoundId
     * forwards. It also starts Google+ sign-in and provides the Google API client used when the
     * presenter is built.
     */
    public static interface Contract {
        void onNavigateToHome();

        void onNavigateToRegistration();

        void onNavigateToSoundDetails();

        long getSoundId();

        void onGoogleSignInClicked(View view);

        GoogleApiClient provideGoogleApiClient();
    }
}
