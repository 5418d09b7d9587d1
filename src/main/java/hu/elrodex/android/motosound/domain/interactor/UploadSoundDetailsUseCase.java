/*
 * Declares the request for uploading a sound's details, whose Callback reports one of three
 * outcomes: a sound id on success, a missing login, or an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Domain layer interactor for uploading sound details.
 */
public interface UploadSoundDetailsUseCase extends Interactor {

    void execute(Sound sound, Callback callback);

    interface Callback {

        void onSoundDetailsUploaded(long soundId);

        void onUserNotLoggedIn();

        void onError(ErrorBundle errorBundle);
    }
}
