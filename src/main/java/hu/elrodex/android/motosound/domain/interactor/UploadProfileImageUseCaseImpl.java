/*
 * Uploads a profile image, then reloads the logged-in user's details before reporting success.
 * run() either uploads the stored file or, when there is no file, skips straight to the
 * upload-finished step. That step asks userRepository for the details of the id from
 * localDataRepository.getLoggedInUserId(). The caller gets onProfileImageUploaded only when the
 * details load, and an error from either step is posted as onError.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.ImageRepository;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;

import java.io.File;

/**
 * Domain layer interactor impl for uploading a profile image.
 */
public class UploadProfileImageUseCaseImpl extends BaseUseCase implements UploadProfileImageUseCase {

    private final ImageRepository imageRepository;
    private final UserRepository userRepository;
    private final LocalDataRepository localDataRepository;

    private File profileImage;
    private Callback callback;

    private final ImageRepository.UploadProfileImageCallback uploadProfileImageCallback = new ImageRepository.UploadProfileImageCallback() {
        @Override
        public void onProfileImageUploaded() {
            // userDetailsCallback is declared below this field, but it is read only when this
            // method runs, and by then all field initializers have finished.
            userRepository.getUserDetails(localDataRepository.getLoggedInUserId(), userDetailsCallback);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private final UserRepository.UserDetailsCallback userDetailsCallback = new UserRepository.UserDetailsCallback() {
        @Override
        public void onUserDetailsLoaded(User user) {
            // The loaded User is not handed on; success only signals that the upload (or the skip)
            // and the details reload both completed.
            notifyProfileImageUploaded();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public UploadProfileImageUseCaseImpl(ImageRepository imageRepository, UserRepository userRepository,
                                         LocalDataRepository localDataRepository, ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.imageRepository = imageRepository;
        this.userRepository = userRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(File profileImage, Callback callback) {
        this.profileImage = profileImage;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        // Only upload profile image if it exists
        if (profileImage == null) {
            // Called directly on the thread running run(), so the details reload still happens
            // even when no image is uploaded.
            uploadProfileImageCallback.onProfileImageUploaded();
        } else {
            // The image is tied to the logged-in user's id from localDataRepository, the same
            // source the details reload reads afterwards.
            imageRepository.uploadProfileImage(localDataRepository.getLoggedInUserId(), profileImage, uploadProfileImageCallback);
        }
    }

    private void notifyProfileImageUploaded() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onProfileImageUploaded();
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
