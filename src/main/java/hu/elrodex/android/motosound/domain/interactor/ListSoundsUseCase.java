package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.util.Collection;

/**
 * This interface represents an execution that gets the list of sounds from the repository.
 */
public interface ListSoundsUseCase extends Interactor {
    /**
     * Callback to be invoked in case of either success or failure.
     */
    interface Callback {
        /**
         * Both callbacks also return the search text in effect when the result is delivered.
         */
        void onSoundsLoaded(Collection<Sound> sounds, String searchText);

        /**
         * Called for a follow-up result after onSoundsLoaded, with the same search text field.
         */
        void onSoundsUpdated(Collection<Sound> sounds, String searchText);

        void onError(ErrorBundle errorBundle);
    }
}
