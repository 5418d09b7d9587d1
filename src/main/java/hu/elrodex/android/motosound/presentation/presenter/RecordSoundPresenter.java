/*
 * Records a sound with a countdown display and hands the finished file to the check or upload
 * screens. initialize must run before the other calls, since it builds the recorder and the timer
 * handler they use. startRecording starts the recorder and posts START to the handler, which then
 * reposts progress ticks every 50 ms and time ticks every second until stopTimer removes them. The
 * recorder's listener stores the finished file, which checkSound, uploadSound and recordAgain then
 * use.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import android.os.Handler;
import android.os.Message;

import hu.elrodex.android.motosound.presentation.SoundRecorder;
import hu.elrodex.android.motosound.presentation.model.RecordSoundModel;
import hu.elrodex.android.motosound.presentation.view.RecordSoundView;

import java.io.File;

public class RecordSoundPresenter extends BasePresenter {

    /**
     * Progress tick length in milliseconds, and also the divisor for the progress bar's step
     * count.
     */
    private static final int DEFAULT_UPDATE_INTERVAL = 50;
    private SoundRecorder soundRecorder;
    private RecordSoundView recordSoundView;
    private File recordedSound;
    /**
     * Seconds counted since START; onUpdateTime subtracts it from the maximum to show the time
     * left.
     */
    private int elapsedTime;
    private TimerHandler timerHandler;

    private SoundRecorder.RecordListener recordListener = new SoundRecorder.RecordListener() {
        @Override
        public void onSoundRecorded(File recordedSound) {
            RecordSoundPresenter.this.recordedSound = recordedSound;
            if (recordSoundView.isReady()) {
                recordSoundView.showCheckSoundControls();
            }
            stopTimer();
        }

        @Override
        public void onError() {
            stopTimer();
        }
    };

    private final TimerHandler.TimerListener timerListener = new TimerHandler.TimerListener() {
        @Override
        public void onStart() {
            elapsedTime = 0;
            if (recordSoundView.isReady()) {
                // Steps are max seconds times 1000 divided by 50; a 30 s limit gives 600 steps,
                // one per progress tick.
                recordSoundView.initializeProgress(
                        (soundRecorder.getMaxDurationInSeconds() * 1000) / DEFAULT_UPDATE_INTERVAL);
                recordSoundView.initializeTime(soundRecorder.getMaxDurationInSeconds());
            }
        }

        @Override
        public void onUpdateProgress() {
            if (recordSoundView.isReady()) {
                recordSoundView.updateProgress();
            }
        }

        @Override
        public void onUpdateTime() {
            elapsedTime++;

            if (recordSoundView.isReady()) {
                // With a 30 s limit, the third time tick shows 27.
                recordSoundView.updateTime(soundRecorder.getMaxDurationInSeconds() - elapsedTime);
            }
        }

        @Override
        public void onStop() {

        }
    };

    public void setView(RecordSoundView recordSoundView) {
        this.recordSoundView = recordSoundView;
    }

    public void initialize() {
        // Handler's no-argument constructor binds it to the calling thread's Looper, so initialize
        // must run on a thread that has one, and all ticks are handled there.
        timerHandler = new TimerHandler(DEFAULT_UPDATE_INTERVAL);
        timerHandler.setTimerListener(timerListener);
        soundRecorder = new SoundRecorder();
        soundRecorder.setRecordListener(recordListener);
    }

    @Override
    public void resume() {
        soundRecorder.resume();
    }

    @Override
    public void pause() {
        soundRecorder.pause();
    }

    public void startRecording() {
        recordSoundView.showRecordControls();
        soundRecorder.startRecord();
        startTimer();
    }

    /**
     * Shows the check controls at once; the file itself is stored only when the recorder's
     * listener reports onSoundRecorded.
     */
    public void stopRecording() {
        recordSoundView.showCheckSoundControls();
        soundRecorder.stopRecord();
        stopTimer();
    }

    public void uploadSound() {
        RecordSoundModel recordSoundModel = new RecordSoundModel(recordedSound);
        recordSoundView.navigateToUploadDetails(recordSoundModel);
    }

    public void checkSound() {
        RecordSoundModel recordSoundModel = new RecordSoundModel(recordedSound);
        recordSoundView.navigateToCheckSound(recordSoundModel);
    }

    public void quitRecording() {
        stopTimer();
        recordSoundView.initRecordControls();
        soundRecorder.quitRecord();
    }

    /**
     * Deletes the last recorded file before starting over, so recordedSound must already be set by
     * an earlier onSoundRecorded.
     */
    public void recordAgain() {
        stopTimer();
        recordedSound.delete();
        startRecording();
    }

    private void startTimer() {
        timerHandler.sendEmptyMessage(TimerHandler.START);
    }

    /**
     * Removes only the repeating progress and time messages; with none pending, both loops stop,
     * because each tick is what posts the next.
     */
    private void stopTimer() {
        timerHandler.removeMessages(TimerHandler.UPDATE_PROGRESS);
        timerHandler.removeMessages(TimerHandler.UPDATE_TIME);
    }

    private static class TimerHandler extends Handler {
        public static final int START = 0;
        public static final int UPDATE_PROGRESS = 1;
        public static final int UPDATE_TIME = 2;
        private int updateInterval;
        private TimerListener timerListener;

        private TimerHandler(int updateInterval) {
            this.updateInterval = updateInterval;
        }

        public void setTimerListener(TimerListener timerListener) {
            this.timerListener = timerListener;
        }

        @Override
        public void handleMessage(Message msg) {
            // START runs once and seeds both loops; each UPDATE case reposts itself, so progress
            // and time ticks run on separate periods.
            switch (msg.what) {
                case START:
                    timerListener.onStart();
                    sendEmptyMessageDelayed(UPDATE_PROGRESS, updateInterval);
                    sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                    break;
                case UPDATE_PROGRESS:
                    timerListener.onUpdateProgress();
                    sendEmptyMessageDelayed(UPDATE_PROGRESS, updateInterval);
                    break;
                case UPDATE_TIME:
                    timerListener.onUpdateTime();
                    sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

        public interface TimerListener {
            void onStart();

            void onStop();

            void onUpdateProgress();

            void onUpdateTime();
        }
    }
}
