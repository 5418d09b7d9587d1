/*
 * Declares the request for uploading an image file for a given sound id, reporting that id on
 * success or an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.io.File;

/**
 * Domain layer interactor for uploading a sound image.
 */
public interface UploadSoundImageUseCase extends Interactor {

    void execute(long soundId, File soundImage, Callback callback);

    interface Callback {

        void onSoundImageUploaded(long soundId);

        void onError(ErrorBundle errorBundle);
    }
}
