package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Interactor responsible for setting or removing a sound entity as a favourite.
 */
public interface SetSoundAsFavouriteUseCase extends Interactor {
    /**
     * favorite picks adding (true) or removing (false).
     */
    void execute(boolean favorite, long soundId, Callback callback);

    interface Callback {
        /**
         * isFavourite is the state the repository reports back, not the requested value.
         */
        void onSuccess(boolean isFavourite);
        void onError(ErrorBundle errorBundle);
    }
}
