/*
 * Fetches the image that belongs to a sound and passes it to a Callback the caller supplies.
 * execute stores the sound id and the callback in fields, then hands this object to
 * backgroundExecute. run reads the stored id and asks ImageRepository for the image, passing the
 * getImageCallback adapter. The adapter forwards each outcome to a notify method, which wraps the
 * call on the caller's Callback in a Runnable given to postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.ImageRepository;

public class GetSoundImageUseCaseImpl extends BaseUseCase implements GetSoundImageUseCase {

    private final ImageRepository imageRepository;

    private long soundId;
    private Callback callback;

    /**
     * The adapter is created once per instance and reused by every execute call. It turns
     * repository results into calls on the caller's Callback.
     */
    private ImageRepository.GetImageCallback getImageCallback = new ImageRepository.GetImageCallback() {
        @Override
        public void onImageLoaded(Image image) {
            notifyImageLoaded(image);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public GetSoundImageUseCaseImpl(ImageRepository imageRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.imageRepository = imageRepository;
    }

    @Override
    public void execute(long soundId, Callback callback) {
        // Both fields must be assigned before backgroundExecute, because run reads soundId and the
        // posted Runnables read callback later. A second execute on the same instance overwrites
        // both.
        this.soundId = soundId;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        imageRepository.getImageBySoundId(soundId, getImageCallback);
    }

    private void notifyImageLoaded(final Image image) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                // The image is captured as a final parameter, so the Runnable delivers the same
                // object the repository returned.
                callback.onImageLoaded(image);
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
