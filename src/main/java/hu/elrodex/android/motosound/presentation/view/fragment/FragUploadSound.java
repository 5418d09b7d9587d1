/*
 * Shows the progress and the outcome of uploading one sound, described by an UploadSoundModel.
 * newInstance puts the model in the arguments bundle, onActivityCreated reads it back and hands it
 * to the presenter, and the presenter is paused and resumed along with the fragment. The presenter
 * reports back through displayUploadSuccessful or displayUploadFailed. Each replaces the progress
 * bar with a status message and shows either the record-new or the retry button. Both buttons call
 * back into the presenter, and navigation is passed on to the host's Contract.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.model.UploadSoundModel;
import hu.elrodex.android.motosound.presentation.presenter.UploadSoundPresenter;
import hu.elrodex.android.motosound.presentation.view.UploadSoundView;
import hu.elrodex.android.motosound.presentation.view.activity.ActDefault;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;

public class FragUploadSound extends LoadingFragment<FragUploadSound.Contract> implements UploadSoundView, Navigatable {

    private UploadSoundPresenter uploadSoundPresenter;
    /**
     * Set through newInstance and also kept in the arguments Bundle, so a fragment rebuilt by the
     * system gets it back before initialize.
     */
    private UploadSoundModel uploadSoundModel;
    /**
     * Key for the model in the arguments bundle; the full class name keeps it from clashing with
     * other keys.
     */
    private static final String UPLOAD_SOUND_MODEL = "hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSound.UPLOAD_SOUND_MODEL";

    @InjectView(R.id.upload_progress)
    ProgressBar uploadProgress;
    @InjectView(R.id.upload_info_text)
    TextView uploadInfoText;
    @InjectView(R.id.record_a_new_sound_button)
    Button recordANewSoundButton;
    @InjectView(R.id.upload_again_button)
    Button uploadAgainButton;

    public static FragUploadSound newInstance(UploadSoundModel uploadSoundModel) {
        FragUploadSound fragment = new FragUploadSound();
        Bundle args = new Bundle();
        args.putSerializable(UPLOAD_SOUND_MODEL, uploadSoundModel);
        fragment.setArguments(args);
        // Also set directly, so the field is filled before onActivityCreated reads the model back
        // from the arguments.
        fragment.setUploadSoundModel(uploadSoundModel);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        uploadSoundPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        uploadSoundPresenter.pause();
    }

    public void setUploadSoundModel(UploadSoundModel uploadSoundModel) {
        this.uploadSoundModel = uploadSoundModel;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_upload_sound;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read back from the arguments each time, so a fragment rebuilt without newInstance still
        // has its model. This relies on uploadSoundPresenter having been created by
        // initializePresenter before this point.
        setUploadSoundModel((UploadSoundModel) getArguments().getSerializable(UPLOAD_SOUND_MODEL));
        uploadSoundPresenter.initialize(uploadSoundModel);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initializePresenter() {
        uploadSoundPresenter = new UploadSoundPresenter();
        uploadSoundPresenter.setView(this);
    }

    @Override
    public void displayUploadSuccessful() {
        // The retry button is made INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift.
        uploadProgress.setVisibility(View.GONE);
        uploadInfoText.setText(R.string.upload_successful);
        uploadInfoText.setTextColor(MotosoundApp.getAppContext().getResources().getColor(R.color.dark_green));
        recordANewSoundButton.setVisibility(View.VISIBLE);
        uploadAgainButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void displayUploadFailed() {
        uploadProgress.setVisibility(View.GONE);
        uploadInfoText.setText(R.string.upload_failed);
        uploadInfoText.setTextColor(Color.RED);
        recordANewSoundButton.setVisibility(View.INVISIBLE);
        uploadAgainButton.setVisibility(View.VISIBLE);
        ((ActDefault)getActivity()).showSimpleDialog(R.string.upload_failed,
                R.string.sound_will_be_uploaded_later,
                new RoundedDialog.SimpleDialogListener(){

            @Override
            public void onSubmitClicked() {

            }
        });
    }

    @Override
    public void navigateToRecordSound() {
        getContract().navigateToRecordSound();
    }

    @OnClick(R.id.record_a_new_sound_button)
    public void recordNewSound() {
        uploadSoundPresenter.recordNewSound();
    }

    @OnClick(R.id.upload_again_button)
    public void uploadAgainClicked() {
        uploadSoundPresenter.uploadAgain();
    }

    public interface Contract {
        void navigateToRecordSound();
    }
}
