/*
 * Registration form screen that acts as the view side of a RegistrationPresenter.
 * initializePresenter builds the chain the presenter needs: a thread executor and UI-thread
 * poster, a user repository from a store factory, and a registration use case over them. A
 * register click hands the four raw field strings to the presenter. The presenter answers with
 * per-field errors, an error dialog, or a request to go home, which is passed to the host
 * Contract.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.UserRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.RegistrationUseCase;
import hu.elrodex.android.motosound.domain.interactor.RegistrationUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.RegistrationPresenter;
import hu.elrodex.android.motosound.presentation.view.RegistrationView;
import hu.elrodex.android.motosound.presentation.view.activity.ActDefault;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;

public class FragRegistration extends LoadingFragment<FragRegistration.Contract> implements RegistrationView {

    public static FragRegistration newInstance() {
        FragRegistration fragment = new FragRegistration();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.registration_username_edit)
    EditText usernameEdit;

    @InjectView(R.id.registration_email_edit)
    EditText emailEdit;

    @InjectView(R.id.registration_password_edit)
    EditText passwordEdit;

    @InjectView(R.id.registration_confirm_password_edit)
    EditText confirmPasswordEdit;

    @InjectView(R.id.registration_register_button)
    TextView registerButton;

    /**
     * Set in initializePresenter; onRegisterClicked uses it without a null check.
     */
    private RegistrationPresenter registrationPresenter;

    /**
     * Only calls through to the superclass; no extra setup happens here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_registration;
    }

    /**
     * The executor, UI thread and repository come from static getInstance calls, while the
     * factory, use case and presenter are built fresh. setView comes last, after the presenter
     * exists.
     */
    @Override
    public void initializePresenter() {
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        UserStoreFactory userStoreFactory = new UserStoreFactory();
        UserRepository userRepository = UserRepositoryImpl.getInstance(userStoreFactory);
        RegistrationUseCase registrationUseCase = new RegistrationUseCaseImpl(userRepository, threadExecutor, postExecutionThread);
        this.registrationPresenter = new RegistrationPresenter(registrationUseCase);
        this.registrationPresenter.setView(this);
    }

    @Override
    public void showErrorDialog(String title, String content) {
        // Throws ClassCastException if the fragment is hosted by an activity other than
        // ActDefault.
        ActDefault actDefault = (ActDefault) getActivity();
        // The submit callback is empty, so this fragment takes no further action when the dialog
        // is confirmed.
        actDefault.showSimpleDialog(title, content, new RoundedDialog.SimpleDialogListener() {
            @Override
            public void onSubmitClicked() {

            }
        });
    }

    @Override
    public void showUsernameError(String message) {
        // The message text is chosen by the presenter; passing it to setError shows it on the
        // field itself.
        usernameEdit.setError(message);
    }

    @Override
    public void showEmailError(String message) {
        emailEdit.setError(message);
    }

    @Override
    public void showPasswordError(String message) {
        passwordEdit.setError(message);
    }

    @Override
    public void showConfirmPasswordError(String message) {
        confirmPasswordEdit.setError(message);
    }

    @Override
    public void navigateToHome() {
        getContract().onNavigateToHome();
    }

    @OnClick(R.id.registration_register_button)
    public void onRegisterClicked() {
        // The text is read at click time and passed unvalidated, so an empty field arrives as an
        // empty string and all checks happen in the presenter.
        this.registrationPresenter.onRegisterClicked(usernameEdit.getText().toString(),
                emailEdit.getText().toString(),
                passwordEdit.getText().toString(),
                confirmPasswordEdit.getText().toString());
    }

    /**
     * Implemented by the host, which decides what going home means.
     */
    public interface Contract {

        void onNavigateToHome();

    }
}
