/*
 * On creation the fragment stores the recording in its arguments. onViewCreated attaches the play
 * listener to the waveform, and onActivityCreated reads the recording back and starts the
 * presenter with it. The play button toggles waveform playback while playListener keeps its icon
 * in step, and onPause stops anything still playing. Upload is handed to the presenter, whereas
 * cancel goes straight to the host's Contract.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

import butterknife.InjectView;
import butterknife.OnClick;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.model.RecordSoundModel;
import hu.elrodex.android.motosound.presentation.presenter.CheckSoundPresenter;
import hu.elrodex.android.motosound.presentation.view.CheckSoundView;
import hu.elrodex.android.motosound.waveform.WaveformView;

import java.io.File;

/**
 * Plays the recording back before it goes on to the upload details, or back to recording.
 */
public class FragCheckSound extends DefaultFragment<FragCheckSound.Contract> implements CheckSoundView {

    /**
     * Package-private rather than private so FragCheckSound$$ViewInjector can assign it directly;
     * it is null until injection.
     */
    @InjectView(R.id.play_button)
    ImageButton playButton;

    @InjectView(R.id.waveform)
    WaveformView waveformView;

    private CheckSoundPresenter checkSoundPresenter;
    private RecordSoundModel recordSoundModel;
    private static final String RECORD_SOUND_MODEL = "hu.elrodex.android.motosound.presentation.view.fragment.FragCheckSound.RECORD_SOUND_MODEL";

    /**
     * The model is also kept in the arguments Bundle, as in FragUploadSoundDetails, so a fragment
     * recreated by the system gets it back.
     */
    public static FragCheckSound newInstance(RecordSoundModel recordSoundModel) {
        FragCheckSound fragment = new FragCheckSound();
        Bundle args = new Bundle();
        args.putSerializable(RECORD_SOUND_MODEL, recordSoundModel);
        fragment.setArguments(args);
        // The field is also set here, but onActivityCreated overwrites it from the arguments, so
        // the Bundle copy is the one the presenter receives.
        fragment.recordSoundModel = recordSoundModel;
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_check_sound;
    }

    @Override
    protected void initializePresenter() {
        checkSoundPresenter = new CheckSoundPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, by which point waveformView is bound; playListener is a field
        // initialised at construction, so it is already set.
        waveformView.setWaveformPlayListener(playListener);
    }

    /**
     * The presenter pushes the file straight back through loadData, so the views must be injected
     * by now.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recordSoundModel = (RecordSoundModel) getArguments().getSerializable(RECORD_SOUND_MODEL);
        checkSoundPresenter.initialize(recordSoundModel);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check skips the stop when the waveform view is not bound at pause time.
        if (waveformView != null && waveformView.isPlaying()) {
            waveformView.stopSoundFile();
        }
    }

    @Override
    public void loadData(File soundFile) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The density comes from the activity's default display and is set on the waveform before
        // the file is loaded.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        waveformView.setDensity(metrics.density);
        waveformView.loadSoundFile(soundFile);
    }

    @Override
    public void navigateToUploadDetails(RecordSoundModel recordSoundModel) {
        getContract().navigateToUploadDetails(recordSoundModel);
    }

    @OnClick(R.id.play_button)
    public void onPlayClicked() {
        // Only starts or pauses playback; the button icon changes through playListener's onPlay
        // and onStop, not here.
        if (waveformView.isPlaying()) {
            waveformView.pauseSoundFile();
        } else {
            waveformView.playSoundFile();
        }
    }

    @OnClick(R.id.cancel_button)
    public void onCancelClicked() {
        getContract().navigateToRecordSound();
    }

    @OnClick(R.id.upload_sound_button)
    public void onUploadClicked() {
        checkSoundPresenter.uploadSound();
    }

    private final WaveformView.WaveformPlayListener playListener = new WaveformView.WaveformPlayListener() {
        @Override
        public void onPlay() {
            // The button shows the action a press will take: pause while playing, start once
            // stopped.
            playButton.setImageResource(R.drawable.music_pause_button_white);
        }

        @Override
        public void onStop() {
            playButton.setImageResource(R.drawable.music_start_button_white);
        }
    };

    /**
     * Implemented by the host: the upload button goes on to the details, cancel records again.
     */
    public interface Contract {
        void navigateToUploadDetails(RecordSoundModel recordSoundModel);

        void navigateToRecordSound();
    }
}
