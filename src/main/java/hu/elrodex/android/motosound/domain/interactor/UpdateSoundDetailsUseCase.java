/*
 * Declares the request for updating a sound's details, reported to a Callback as either a plain
 * success or an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Domain layer interactor for updating sound details.
 */
public interface UpdateSoundDetailsUseCase extends Interactor {

    void execute(Sound sound, Callback callback);

    interface Callback {

        void onSoundDetailsUpdated();

        void onError(ErrorBundle errorBundle);
    }
}
