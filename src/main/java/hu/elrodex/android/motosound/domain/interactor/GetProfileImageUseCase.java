/*
 * Contract for loading a user's profile image by user id, reporting an Image or an ErrorBundle to
 * the callback.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

public interface GetProfileImageUseCase extends Interactor {
    interface Callback {
        void onImageLoaded(Image image);
        void onError(ErrorBundle errorBundle);
    }

    void execute(long userId, Callback callback);
}
