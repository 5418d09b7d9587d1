/*
 * Uploads a sound's data file. execute stores the id, file and callback and hands this object to
 * backgroundExecute, and run() passes them to soundRepository.uploadSoundData. Repository results
 * arrive at uploadSoundDataCallback and are re-posted through postExecute to the caller's
 * Callback.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

import java.io.File;

/**
 * Domain layer interactor impl for uploading sound data.
 */
public class UploadSoundDataUseCaseImpl extends BaseUseCase implements UploadSoundDataUseCase {

    private final SoundRepository soundRepository;

    private long soundId;
    private File soundData;
    /**
     * The fields hold one request, so a second execute before the first completes overwrites the
     * id, file and callback the first will use.
     */
    private Callback callback;

    private final SoundRepository.UploadSoundDataCallback uploadSoundDataCallback = new SoundRepository.UploadSoundDataCallback() {
        @Override
        public void onSoundDataUploaded(long soundId) {
            // Passes on the id reported by the repository, not the soundId field, so the caller
            // gets whatever id the repository returns.
            notifySoundDataUploaded(soundId);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public UploadSoundDataUseCaseImpl(SoundRepository soundRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.soundRepository = soundRepository;
    }

    @Override
    public void execute(long soundId, File soundData, Callback callback) {
        this.soundId = soundId;
        this.soundData = soundData;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        soundRepository.uploadSoundData(soundId, soundData, uploadSoundDataCallback);
    }

    /**
     * The final parameter is what the posted Runnable reports, independent of any later change to
     * the soundId field.
     */
    private void notifySoundDataUploaded(final long soundId) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSoundDataUploaded(soundId);
            }
        });
    }

    private void notifyError(final ErrorBundle errorBundle) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorBundle);
            }
        });
    }
}
