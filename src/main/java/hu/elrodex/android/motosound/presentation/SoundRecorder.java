/*
 * Records microphone audio to a timestamped .m4a file in the temp sounds directory through an
 * Android MediaRecorder and reports the finished file or errors to a RecordListener. resume must
 * run before startRecord to create and configure the recorder, and pause releases it. stopRecord
 * delivers the file and quitRecord deletes it; both reset and reconfigure the recorder for another
 * take. Reaching the maximum duration or file size stops the take as stopRecord does.
 */
package hu.elrodex.android.motosound.presentation;

import android.media.MediaRecorder;

import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;

import java.io.File;

public class SoundRecorder {

    /**
     * 128 * 1024 = 131,072 bits per second.
     */
    private static final int DEFAULT_ENCODING_BIT_RATE = 128 * 1024;
    private static final int DEFAULT_MAX_DURATION_IN_MILLIS = 30 * 1000;
    private static final int DEFAULT_SAMPLING_RATE = 44100;
    /**
     * Defaults to 30,000 ms; a new value takes effect at the next configureRecorder call, that is
     * on resume or after a stop or quit.
     */
    private int maxDurationInMillis = DEFAULT_MAX_DURATION_IN_MILLIS;
    private RecordListener recordListener;
    private MediaRecorder recorder;
    private boolean isRecording;
    private File recordedSound;

    public void resume() {
        initRecorder();
        configureRecorder();
    }

    public void pause() {
        // Releasing frees the microphone, so resume must create a new recorder before the next
        // recording.
        recorder.release();
        recorder = null;
    }

    private void initRecorder() {
        recorder = new MediaRecorder();
        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);
    }

    /**
     * MediaRecorder needs the source set before the output format and the format before the
     * encoder, so these calls keep this order; the recording is stereo at 44,100 Hz.
     */
    private void configureRecorder() {
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioEncodingBitRate(DEFAULT_ENCODING_BIT_RATE);
        recorder.setAudioSamplingRate(DEFAULT_SAMPLING_RATE);
        recorder.setMaxDuration(maxDurationInMillis);
        recorder.setAudioChannels(2);
    }

    /**
     * 45 seconds become 45,000 ms, and the getter divides back to 45.
     */
    public SoundRecorder setMaxDurationInSeconds(int maxDuration) {
        this.maxDurationInMillis = maxDuration * 1000;
        return this;
    }

    public int getMaxDurationInSeconds() {
        return maxDurationInMillis / 1000;
    }

    public SoundRecorder setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
        return this;
    }

    /**
     * File names are the current time in milliseconds with a .m4a extension. If prepare or start
     * fails, isRecording stays false, stop and quit do nothing, and the listener gets onError.
     */
    public void startRecord() {
        recordedSound = new File(MotosoundFileSystem.getInstance().getSoundsTempDir(),
                Long.toString(System.currentTimeMillis())
                        + ".m4a"
        );
        recorder.setOutputFile(recordedSound.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            recordListener.onError();
        }

    }

    public void quitRecord() {
        if (isRecording) {
            try {
                // stop throws when no valid audio was captured, for example right after start; the
                // exception is ignored so the reset below still runs.
                recorder.stop();
            } catch (Exception e) {
            }
            // Reset sends the recorder back to its idle state, so it is configured again for the
            // next recording.
            recorder.reset();
            configureRecorder();
            isRecording = false;
            recordedSound.delete();
        }
    }

    public void stopRecord() {
        if (isRecording) {
            try {
                // Ignored for the same reason as in quitRecord, so the recorder is always reset
                // and the listener still gets the file.
                recorder.stop();
            } catch (Exception e) {
            }
            recorder.reset();
            configureRecorder();
            // Cleared, so a later quit keeps the delivered file.
            isRecording = false;
            notifyRecordEnded();
        }
    }

    private void notifyRecordEnded() {
        if(recordListener != null) {
            recordListener.onSoundRecorded(recordedSound);
        }
    }

    /**
     * Only unknown and server-died errors reach the listener; other codes are ignored.
     */
    private final MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            switch (what) {
                case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
                case MediaRecorder.MEDIA_ERROR_SERVER_DIED:
                    recordListener.onError();
                    break;
            }
        }
    };

    /**
     * Both size and duration limits end the take through stopRecord, so the listener receives the
     * audio recorded up to the limit.
     */
    private final MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            switch (what) {
                case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                    stopRecord();
                    break;
                case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                    stopRecord();
                    break;
                case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN:
                    recordListener.onError();
                    break;
            }
        }
    };

    /**
     * Receives the finished file after a stop or limit, or a notice that recording failed.
     */
    public interface RecordListener {
        void onSoundRecorded(File sound);
        void onError();
    }
}
