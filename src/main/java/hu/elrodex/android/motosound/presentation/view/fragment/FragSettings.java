/*
 * Settings screen fragment that shows two notification switches and a report-a-problem button, and
 * hands loading, saving and feedback to a SettingsPresenter. initializePresenter builds the
 * presenter from its executors, repositories and use cases and binds this fragment as its view.
 * onActivityCreated then calls initialize, so initializePresenter must have run first or
 * settingsPresenter is still null there. The presenter answers through renderSettings and
 * showError, and each toggle of either switch sends a fresh Settings holding both switch states to
 * changeSettings.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.SettingsRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.UserRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.GetSettingsUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSettingsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.RegisterForGcmPushUseCase;
import hu.elrodex.android.motosound.domain.interactor.RegisterForGcmPushUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.SaveSettingsUseCase;
import hu.elrodex.android.motosound.domain.interactor.SaveSettingsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.SendFeedbackUseCase;
import hu.elrodex.android.motosound.domain.interactor.SendFeedbackUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SettingsRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.SettingsPresenter;
import hu.elrodex.android.motosound.presentation.view.SettingsView;
import hu.elrodex.android.motosound.presentation.view.activity.ActDefault;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;

public class FragSettings extends LoadingFragment<FragSettings.Contract> implements SettingsView {
    /**
     * Package-private so the view injector can assign these fields directly; they are null before
     * onCreateView and after onDestroyView.
     */
    @InjectView(R.id.user_settings_layout) LinearLayout userSettingsLayout;
    @InjectView(R.id.new_sound_rating_notification_switch) Switch newSoundRatingNotificationSwitch;
    @InjectView(R.id.new_bike_notification_switch) Switch newBikeNotificationSwitch;

    /**
     * Created with each view creation and reused as the content view every time the report dialog
     * is opened.
     */
    private EditText problemField;
    private SettingsPresenter settingsPresenter;

    /**
     * The arguments Bundle is empty; nothing reads it here.
     */
    public static FragSettings newInstance() {
        FragSettings fragment = new FragSettings();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from LoadingFragment, so binding has to wait until it exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        // Inflated with a null parent so the field stays detached and can be handed to the dialog
        // as its content.
        problemField = (EditText) inflater.inflate(R.layout.problem_field, null);
        return view;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_settings;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the switch fields are null, so a presenter callback that arrives after the
        // view is gone falls through both branches of renderSettings.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        settingsPresenter.initialize();
    }

    @Override
    public void initializePresenter() {
        // Both threads are shared singletons, and one UserStoreFactory backs both the user and the
        // settings repository.
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        // Create userRepository
        UserStoreFactory userStoreFactory = new UserStoreFactory();
        UserRepository userRepository = UserRepositoryImpl.getInstance(userStoreFactory);
        SettingsRepository settingsRepository = SettingsRepositoryImpl.getInstance(userStoreFactory);
        // Create local repository
        LocalDataStoreFactory localDataStoreFactory = new LocalDataStoreFactory();
        LocalDataRepository localDataRepository = LocalDataRepositoryImpl.getInstance(localDataStoreFactory);
        // The three settings use cases each get the same settings and local repositories, so they
        // read and write one shared store.
        GetSettingsUseCase getSettingsUseCase = new GetSettingsUseCaseImpl(settingsRepository, localDataRepository, threadExecutor, postExecutionThread);
        SaveSettingsUseCase saveSettingsUseCase = new SaveSettingsUseCaseImpl(settingsRepository, localDataRepository, threadExecutor, postExecutionThread);
        SendFeedbackUseCase sendFeedbackUseCase = new SendFeedbackUseCaseImpl(settingsRepository, localDataRepository, threadExecutor, postExecutionThread);
        RegisterForGcmPushUseCase registerForGcmPushUseCase = new RegisterForGcmPushUseCaseImpl(threadExecutor, postExecutionThread, userRepository);
        settingsPresenter = new SettingsPresenter(getSettingsUseCase, saveSettingsUseCase, sendFeedbackUseCase, registerForGcmPushUseCase);
        settingsPresenter.setView(this);
    }

    @Override
    public void renderSettings(Settings settings) {
        // A null settings with the layout bound hides the whole user settings block; otherwise the
        // switches are filled only while bound, and since the layout and switches are bound and
        // reset together, an unbound view does nothing.
        if (settings == null && userSettingsLayout != null) {
            userSettingsLayout.setVisibility(View.GONE);
        } else if (newSoundRatingNotificationSwitch != null) {
            // On the first render no listener is attached yet, so loading the stored values does
            // not send them straight back through changeSettings.
            newSoundRatingNotificationSwitch.setChecked(settings.isSoundRateNotificationEnabled());
            newSoundRatingNotificationSwitch.setOnCheckedChangeListener(onNotificationSwitchChecked);

            newBikeNotificationSwitch.setChecked(settings.isNewBikeUploadNotificationEnabled());
            newBikeNotificationSwitch.setOnCheckedChangeListener(onNotificationSwitchChecked);

            // Without Play Services the stored values are still shown, but both switches are
            // disabled so they cannot be changed.
            if (!settingsPresenter.checkPlayServices()) {
                newSoundRatingNotificationSwitch.setEnabled(false);
                newBikeNotificationSwitch.setEnabled(false);
            }
        }
    }

    @Override
    public void showError(ErrorBundle errorBundle) {
        ((ActDefault) getActivity()).showSimpleDialog("Error", errorBundle.getErrorMessage(), new RoundedDialog.SimpleDialogListener() {
            @Override
            public void onSubmitClicked() {

            }
        });
    }

    @Override
    public Activity getHostingActivity() {
        return getActivity();
    }

    @OnClick(R.id.report_a_problem_button)
    public void onReportProblemClicked() {
        ((ActDefault) getActivity()).showConfirmCustomDialog(MotosoundApp.getStringRes(R.string.report_a_problem), problemField,
                MotosoundApp.getStringRes(R.string.send), MotosoundApp.getStringRes(R.string.cancel), new RoundedDialog.DeciderDialogListener() {
                    @Override
                    public void onSubmitClicked() {
                        // The text is read at submit time, so an untouched field sends an empty
                        // string.
                        settingsPresenter.sendFeedback(problemField.getText().toString());
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
    }

    /**
     * One listener serves both switches and ignores which one changed and the isChecked argument;
     * it reads both switches instead, so turning the bike switch off while rating stays on sends
     * rating true and bike false.
     */
    private final CompoundButton.OnCheckedChangeListener onNotificationSwitchChecked = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Settings settings = new Settings();
            settings.setSoundRateNotificationEnabled(newSoundRatingNotificationSwitch.isChecked());
            settings.setNewBikeUploadNotificationEnabled(newBikeNotificationSwitch.isChecked());
            settingsPresenter.changeSettings(settings);
        }
    };

    /**
     * Empty type that only fills LoadingFragment's type parameter; it declares no methods.
     */
    public interface Contract {

    }
}
