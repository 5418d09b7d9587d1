/*
 * Asynchronous image access. The upload methods attach a File to a sound id or a user id, and the
 * getters fetch an image by sound id or by user id. Each answer arrives through a callback that
 * has one success method plus onError(ErrorBundle).
 */
package hu.elrodex.android.motosound.domain.repository;

import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.io.File;

public interface ImageRepository {
    void uploadSoundImage(long soundId, File imageFile, UploadSoundImageCallback callback);

    void uploadProfileImage(long userId, File imageFile, UploadProfileImageCallback callback);

    /**
     * Both getters share GetImageCallback, so one listener can serve sound images and profile
     * images alike.
     */
    void getImageBySoundId(long id, GetImageCallback callback);

    void getImageByUserId(long id, GetImageCallback callback);

    interface GetImageCallback {
        void onImageLoaded(Image image);

        void onError(ErrorBundle errorBundle);
    }

    interface UploadSoundImageCallback {
        void onSoundImageUploaded(long soundId);

        void onError(ErrorBundle errorBundle);
    }

    interface UploadProfileImageCallback {
        /**
         * Unlike the sound-image callback, this one carries no id back.
         */
        void onProfileImageUploaded();

        void onError(ErrorBundle errorBundle);
    }
}
