/*
 * Contract for loading local sounds: execute takes a callback that receives a list of Sound
 * objects or an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.util.List;

public interface GetLocalSoundsUseCase extends Interactor {
    interface Callback {
        void onLocalSoundsLoaded(List<Sound> localSounds);

        void onError(ErrorBundle errorBundle);
    }

    void execute(Callback callback);
}
