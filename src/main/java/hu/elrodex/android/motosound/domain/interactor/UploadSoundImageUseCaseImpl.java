/*
 * Uploads an image for a sound. execute stores the id, file and callback and hands this object to
 * backgroundExecute, and run() calls imageRepository.uploadSoundImage. The repository reports
 * through uploadSoundImageCallback, and each outcome is re-posted with postExecute to the caller's
 * Callback.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.ImageRepository;

import java.io.File;

/**
 * Domain layer interactor impl for uploading a sound image.
 */
public class UploadSoundImageUseCaseImpl extends BaseUseCase implements UploadSoundImageUseCase {

    private final ImageRepository imageRepository;

    private long soundId;
    private File soundImage;
    /**
     * One request at a time: a later execute replaces the id, file and callback that an earlier,
     * unfinished run or notification would read.
     */
    private Callback callback;

    private final ImageRepository.UploadSoundImageCallback uploadSoundImageCallback = new ImageRepository.UploadSoundImageCallback() {
        @Override
        public void onSoundImageUploaded(long soundId) {
            // Forwards the id the repository reports, which shadows the soundId field, so the
            // caller sees the repository's value.
            notifySoundImageUploaded(soundId);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public UploadSoundImageUseCaseImpl(ImageRepository imageRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.imageRepository = imageRepository;
    }

    @Override
    public void execute(long soundId, File soundImage, Callback callback) {
        this.soundId = soundId;
        this.soundImage = soundImage;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        imageRepository.uploadSoundImage(soundId, soundImage, uploadSoundImageCallback);
    }

    private void notifySoundImageUploaded(final long soundId) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSoundImageUploaded(soundId);
            }
        });
    }

    private void notifyError(final ErrorBundle errorBundle) {
        // Failures from the repository reach the caller only through this posted Runnable, which
        // reads the callback field when it runs.
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorBundle);
            }
        });
    }
}
