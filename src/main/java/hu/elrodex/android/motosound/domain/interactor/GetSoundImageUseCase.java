package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * This interface represents an execution that gets the image of a sound from the repository.
 */
public interface GetSoundImageUseCase extends Interactor {

    /**
     * Callback to be invoked in case of either success or failure.
     */
    interface Callback {
        void onImageLoaded(Image image);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Stores the id and callback, then queues this use case on the background executor; the
     * callback is invoked later, not during this call.
     */
    void execute(long soundId, Callback callback);
}
