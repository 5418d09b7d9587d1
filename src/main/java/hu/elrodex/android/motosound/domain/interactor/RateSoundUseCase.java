package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Usecase responsible for rating a sound and reporting the resulting weighted rate through
 * a callback.
 */
public interface RateSoundUseCase extends Interactor {
    /**
     * The rating and sound id are passed through unchanged; no range check is made here.
     */
    void execute(int rating, long soundId, Callback callback);

    interface Callback {
        /**
         * weightedRate is whatever the repository reports, not the rating that was sent.
         */
        void onSoundRated(int weightedRate);
        void onError(ErrorBundle errorBundle);
    }
}
