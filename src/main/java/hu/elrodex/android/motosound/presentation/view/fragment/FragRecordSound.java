/*
 * Runs the record-sound screen as the view side of a RecordSoundPresenter. Button clicks go to the
 * presenter, and the presenter calls back to switch between three arrangements of controls (idle
 * with the start button, recording, and check or upload) and to move the progress bar and
 * countdown text. onResume initializes and resumes the presenter each time the fragment comes to
 * the front, and onPause pauses it. Requests to leave the screen go out through the Contract
 * returned by getContract. The back key works out the current state from which wrapper is visible,
 * not from stored flags.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.model.RecordSoundModel;
import hu.elrodex.android.motosound.presentation.presenter.RecordSoundPresenter;
import hu.elrodex.android.motosound.presentation.view.RecordSoundView;

public class FragRecordSound extends LoadingFragment<FragRecordSound.Contract> implements RecordSoundView, Navigatable {

    /**
     * The argument Bundle is empty; it exists only so the fragment has arguments set.
     */
    public static FragRecordSound newInstance() {
        FragRecordSound fragment = new FragRecordSound();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.record_sound_title_wrapper)
    View recordSoundTitleWrapper;

    @InjectView(R.id.upload_sound_title_wrapper)
    View uploadSoundTitleWrapper;

    @InjectView(R.id.start_record_button_wrapper)
    View startRecordButtonWrapper;

    @InjectView(R.id.start_record_button)
    ImageButton startRecordButton;

    @InjectView(R.id.progress_wrapper)
    View progressWrapper;

    @InjectView(R.id.record_progress)
    ProgressBar progressBar;

    @InjectView(R.id.record_sound_upload_sound_button)
    ImageButton uploadSoundButton;

    @InjectView(R.id.timer_text)
    TextView timerText;

    @InjectView(R.id.stop_record_button)
    Button stopRecordButton;

    @InjectView(R.id.check_sound_button)
    Button checkSoundButton;

    @InjectView(R.id.quit_record_button)
    Button quitRecordButton;

    @InjectView(R.id.record_again_button)
    Button recordAgainButton;

    /**
     * Stays null until initializePresenter runs. onResume, onBackPressed and the click handlers
     * all use it without a null check.
     */
    private RecordSoundPresenter recordSoundPresenter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_record_sound;
    }

    /**
     * Returns true only in the idle state. In the recording or check state it resets the controls
     * to idle and returns false. The start wrapper must be tested first, because
     * initRecordControls leaves the record title visible too, so the idle state would otherwise be
     * taken for recording. For example, during recording the start wrapper is invisible and the
     * record title visible, so the second branch runs.
     */
    @Override
    public boolean onBackPressed() {
        boolean ret = false;
        if (startRecordButtonWrapper.getVisibility() == View.VISIBLE) {
            ret = true;
        } else if (recordSoundTitleWrapper.getVisibility() == View.VISIBLE) {
            // Order: the recording is dropped first, then the idle controls are shown, then the
            // presenter is resumed so it works from the reset screen.
            recordSoundPresenter.quitRecording();
            initRecordControls();
            recordSoundPresenter.resume();
        } else if (uploadSoundTitleWrapper.getVisibility() == View.VISIBLE) {
            // From the check state the presenter is only paused, not told to quit, before the
            // screen goes back to idle.
            recordSoundPresenter.pause();
            initRecordControls();
            recordSoundPresenter.resume();
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Initialization repeats on every resume, not just the first, and resume always follows
        // it.
        recordSoundPresenter.initialize();
        recordSoundPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        recordSoundPresenter.pause();
    }

    @Override
    public void initializePresenter() {
        this.recordSoundPresenter = new RecordSoundPresenter();
        this.recordSoundPresenter.setView(this);
    }

    @Override
    public void initializeProgress(int max) {
        progressBar.setMax(max);
        progressBar.setProgress(0);
    }

    @Override
    public void updateProgress() {
        // When isReady() is false the step is simply dropped, not queued, so the bar can end up
        // short of max.
        if(isReady()) {
            progressBar.setProgress(progressBar.getProgress() + 1);
        }
    }

    @Override
    public void updateTime(int remainingTime) {
        // Shows the bare number with no unit or formatting. initializeTime writes the same way, so
        // the starting and running values look alike.
        timerText.setText(Integer.toString(remainingTime));
    }

    @Override
    public void initializeTime(int maxDurationInSeconds) {
        timerText.setText(Integer.toString(maxDurationInSeconds));
    }

    /**
     * Recording state: the record title, progress area, timer, stop button and quit button are
     * shown; all other controls are hidden.
     */
    @Override
    public void showRecordControls() {
        recordSoundTitleWrapper.setVisibility(View.VISIBLE);
        uploadSoundTitleWrapper.setVisibility(View.INVISIBLE);

        startRecordButtonWrapper.setVisibility(View.INVISIBLE);

        progressWrapper.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        // The next line copies this visibility to the button's parent, so its container hides and
        // shows with it. All three control methods do this.
        uploadSoundButton.setVisibility(View.INVISIBLE);
        ((View) uploadSoundButton.getParent()).setVisibility(uploadSoundButton.getVisibility());
        stopRecordButton.setVisibility(View.VISIBLE);
        quitRecordButton.setVisibility(View.VISIBLE);
        checkSoundButton.setVisibility(View.INVISIBLE);
        recordAgainButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Idle state: only the record title and the start-button wrapper are visible.
     */
    @Override
    public void initRecordControls() {
        recordSoundTitleWrapper.setVisibility(View.VISIBLE);
        uploadSoundTitleWrapper.setVisibility(View.INVISIBLE);

        startRecordButtonWrapper.setVisibility(View.VISIBLE);

        progressWrapper.setVisibility(View.INVISIBLE);
        timerText.setVisibility(View.INVISIBLE);
        uploadSoundButton.setVisibility(View.INVISIBLE);
        ((View) uploadSoundButton.getParent()).setVisibility(uploadSoundButton.getVisibility());
        stopRecordButton.setVisibility(View.INVISIBLE);
        quitRecordButton.setVisibility(View.INVISIBLE);
        checkSoundButton.setVisibility(View.INVISIBLE);
        recordAgainButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Check state: the upload title, upload button, check button and record-again button are
     * visible; all recording controls are hidden.
     */
    @Override
    public void showCheckSoundControls() {
        recordSoundTitleWrapper.setVisibility(View.INVISIBLE);
        uploadSoundTitleWrapper.setVisibility(View.VISIBLE);

        startRecordButtonWrapper.setVisibility(View.INVISIBLE);

        progressWrapper.setVisibility(View.INVISIBLE);
        timerText.setVisibility(View.INVISIBLE);
        uploadSoundButton.setVisibility(View.VISIBLE);
        ((View) uploadSoundButton.getParent()).setVisibility(uploadSoundButton.getVisibility());
        stopRecordButton.setVisibility(View.INVISIBLE);
        quitRecordButton.setVisibility(View.INVISIBLE);
        checkSoundButton.setVisibility(View.VISIBLE);
        recordAgainButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToUploadDetails(RecordSoundModel recordSoundModel) {
        // Forwards to the host through getContract, which is typed to this fragment's Contract.
        getContract().navigateToUploadDetails(recordSoundModel);
    }

    @Override
    public void navigateToCheckSound(RecordSoundModel recordSoundModel) {
        getContract().navigateToCheckSound(recordSoundModel);
    }

    /**
     * After asking the presenter to start, this sends an analytics event on every click. Its
     * category and action labels come from string resources.
     */
    @OnClick(R.id.start_record_button)
    public void onStartRecordClicked(){
        this.recordSoundPresenter.startRecording();
        MotosoundApp.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(MotosoundApp.getStringRes(R.string.analytics_category_record_sound))
                .setAction(MotosoundApp.getStringRes(R.string.analytics_record_sound_start_recording))
                .build());
    }

    @OnClick(R.id.record_sound_upload_sound_button)
    public void onUploadClicked() {
        this.recordSoundPresenter.uploadSound();
    }

    @OnClick(R.id.stop_record_button)
    public void stopRecordClicked() {
        this.recordSoundPresenter.stopRecording();
    }

    @OnClick(R.id.quit_record_button)
    public void quitRecordClicked() {
        this.recordSoundPresenter.quitRecording();
    }

    @OnClick(R.id.check_sound_button)
    public void checkSoundClicked() {
        this.recordSoundPresenter.checkSound();
    }

    @OnClick(R.id.record_again_button)
    public void recordAgainClicked() {
        this.recordSoundPresenter.recordAgain();
    }

    /**
     * Implemented by the host and reached through getContract. Both calls pass along the model
     * describing the recording.
     */
    public interface Contract {
        void navigateToUploadDetails(RecordSoundModel recordSoundModel);

        void navigateToCheckSound(RecordSoundModel recordSoundModel);
    }
}
