/*
 * Loads the image for a given user id. execute stores the id and callback and passes itself to
 * backgroundExecute. run calls ImageRepository.getImageByUserId with a callback field that
 * forwards the Image or ErrorBundle to the notify methods, which deliver them via postExecute. The
 * user id comes from the caller, so no login check happens here.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.ImageRepository;

public class GetProfileImageUseCaseImpl extends BaseUseCase implements GetProfileImageUseCase {

    private final ImageRepository imageRepository;

    private GetProfileImageUseCase.Callback callback;

    private long userId;

    public GetProfileImageUseCaseImpl(ImageRepository imageRepository,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.imageRepository = imageRepository;
    }

    @Override
    public void execute(long userId, GetProfileImageUseCase.Callback callback) {
        // Any id is accepted as given; no range or existence check is made before the repository
        // call.
        this.userId = userId;
        this.callback = callback;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        imageRepository.getImageByUserId(userId, getImageCallback);
    }

    /**
     * Assigned once at construction and reused for every request made through this instance.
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

    private void notifyImageLoaded(final Image image) {
        postExecute(new Runnable() {
            @Override
            public void run() {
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
