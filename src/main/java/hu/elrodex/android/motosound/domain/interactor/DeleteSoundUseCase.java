/*
 * Contract for deleting a sound by id, reporting deletion or an error to the given callback.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface DeleteSoundUseCase extends Interactor {
    void execute(int soundId, DeleteSoundUseCase.Callback callback);

    interface Callback {
        void onSoundDeleted();

        void onError(ErrorBundle errorBundle);
    }
}
