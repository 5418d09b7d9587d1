/*
 * Declares the request for uploading a sound's data file for a given sound id, reporting that id
 * on success or an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.io.File;

/**
 * Domain layer interactor for uploading sound data.
 */
public interface UploadSoundDataUseCase extends Interactor {

    void execute(long soundId, File soundData, Callback callback);

    interface Callback {

        void onSoundDataUploaded(long soundId);

        void onError(ErrorBundle errorBundle);
    }
}
