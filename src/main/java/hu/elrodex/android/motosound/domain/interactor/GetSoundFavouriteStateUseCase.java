/*
 * Contract for asking whether a sound, given by id, is a favourite; the callback gets a boolean or
 * an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface GetSoundFavouriteStateUseCase extends Interactor {
    void execute(long soundId, Callback callback);

    interface Callback {
        void onFavouriteStateLoaded(boolean isFavourite);
        void onError(ErrorBundle errorBundle);
    }
}
