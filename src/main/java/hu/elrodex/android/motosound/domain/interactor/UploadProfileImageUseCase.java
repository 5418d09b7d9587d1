/*
 * Declares the request for uploading a profile image file, with success carrying no data and
 * failure carrying an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.io.File;

/**
 * Domain layer interactor for uploading a profile image.
 */
public interface UploadProfileImageUseCase extends Interactor {

    void execute(File profileImage, Callback callback);

    interface Callback {

        void onProfileImageUploaded();

        void onError(ErrorBundle errorBundle);
    }
}
