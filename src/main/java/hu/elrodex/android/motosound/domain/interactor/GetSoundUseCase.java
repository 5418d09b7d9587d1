package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * This interface represents an execution that gets the details of a sound from the repository.
 */
public interface GetSoundUseCase extends Interactor {
    /**
     * Callback to be invoked in case of either success or failure.
     */
    interface Callback {
        void onSoundLoaded(Sound sound);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Queues the lookup in the background; the result arrives through the callback on the
     * post-execution thread.
     */
    void execute(long soundId, Callback callback);
}
