/*
 * Looks up the newest stored image for a sound or a user in the local database, and uploads new
 * sound or profile images to the server. Every outcome reaches the caller through the callback
 * instead of a return value. Lookups run synchronous queries through the application's DAO
 * manager, sorted by descending id so the first row is the most recent, and map that entity to a
 * domain Image. A sound with no image of its own borrows its model's newest image. Uploads hand
 * the file to ImageUploader with the upload URL taken from string resources; a false result and an
 * IOException both become an ErrorBundle wrapping a typed exception that carries the id.
 */
package hu.elrodex.android.motosound.data.repository;

import hu.elrodex.android.library.utils.ImageUploader;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.R;
import hu.elrodex.android.motosound.data.entity.ImageEntity;
import hu.elrodex.android.motosound.data.entity.ImageEntityDao;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntityDao;
import hu.elrodex.android.motosound.data.entity.mapper.domain.ImageEntityDomainMapper;
import hu.elrodex.android.motosound.data.exception.ProfileImageNotFoundException;
import hu.elrodex.android.motosound.data.exception.ProfileImageUploadFailedException;
import hu.elrodex.android.motosound.data.exception.SoundImageNotFoundException;
import hu.elrodex.android.motosound.data.exception.SoundImageUploadFailedException;
import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.repository.ImageRepository;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ImageRepositoryImpl implements ImageRepository {

    private static ImageRepositoryImpl instance;

    private ImageRepositoryImpl() {
    }

    /**
     * Lazily creates the single shared instance; synchronized so two threads making the first call
     * at once cannot each build one.
     */
    public static synchronized ImageRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new ImageRepositoryImpl();
        }

        return instance;
    }

    @Override
    public void getImageBySoundId(final long soundId, final GetImageCallback callback) {
        // Descending id order puts the most recently inserted image first, so element 0 is the
        // newest; e.g. images with ids 4, 9 and 7 for the sound come back as 9, 7, 4, and id 9 is
        // returned.
        List<ImageEntity> imageEntityList = MotosoundApplication.getDaoManager().getImageDao().queryBuilder()
                .where(ImageEntityDao.Properties.SoundId.eq(soundId))
                .orderDesc(ImageEntityDao.Properties.Id)
                .list();
        if (!imageEntityList.isEmpty()) {
            callback.onImageLoaded(ImageEntityDomainMapper.getInstance().transform(imageEntityList.get(0)));
        } else {
            // The sound row is fetched only to learn which model it belongs to.
            SoundEntity soundEntity = MotosoundApplication.getDaoManager().getSoundDao().queryBuilder()
                    .where(SoundEntityDao.Properties.Id.eq(soundId))
                    .unique();

            // Fall back to the newest image of the sound's model
            List<ImageEntity> modelImageEntityList = MotosoundApplication.getDaoManager().getImageDao().queryBuilder()
                    .where(ImageEntityDao.Properties.ModelId.eq(soundEntity.getModelId()))
                    .orderDesc(ImageEntityDao.Properties.Id)
                    .list();
            if (!modelImageEntityList.isEmpty()) {
                Image image = ImageEntityDomainMapper.getInstance().transform(modelImageEntityList.get(0));
                // The borrowed image belongs to the model, so its sound id is overwritten with the
                // requested one before it goes to the caller.
                image.setSoundId(soundId);
                callback.onImageLoaded(image);
            } else {
                // Neither the sound nor its model has an image, so the caller gets onError instead
                // of onImageLoaded, with the exception and its message wrapped in an ErrorBundle.
                final SoundImageNotFoundException sinfe = new SoundImageNotFoundException();
                ErrorBundle errorBundle = new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return sinfe;
                    }

                    @Override
                    public String getErrorMessage() {
                        return sinfe.getMessage();
                    }
                };
                callback.onError(errorBundle);
            }
        }
    }

    @Override
    public void getImageByUserId(final long userId, final GetImageCallback callback) {
        List<ImageEntity> imageEntityList = MotosoundApplication.getDaoManager().getImageDao().queryBuilder()
                .where(ImageEntityDao.Properties.UserId.eq(userId))
                .orderDesc(ImageEntityDao.Properties.Id)
                .list();
        // Unlike the sound lookup there is no fallback: a user with no stored image goes straight
        // to the error path.
        if (!imageEntityList.isEmpty()) {
            callback.onImageLoaded(ImageEntityDomainMapper.getInstance().transform(imageEntityList.get(0)));
        } else {
            final ProfileImageNotFoundException pinfe = new ProfileImageNotFoundException();
            ErrorBundle errorBundle = new ErrorBundle() {
                @Override
                public Exception getException() {
                    return pinfe;
                }

                @Override
                public String getErrorMessage() {
                    return pinfe.getMessage();
                }
            };
            callback.onError(errorBundle);
        }
    }

    @Override
    public void uploadSoundImage(final long soundId, final File soundImage, final UploadSoundImageCallback callback) {
        try {
            ImageUploader imageUploader = new ImageUploader(ImageUploader.ImageType.SoundImage, soundId, soundImage,
                    MotosoundApplication.getStringRes(R.string.upload_url));
            // upload() runs in the calling thread and reports success as a boolean; a false result
            // and a thrown IOException are reported the same way below.
            boolean success = imageUploader.upload();
            if (success) {
                // Success hands back the sound id so the caller can tell which sound's image was
                // stored.
                callback.onSoundImageUploaded(soundId);
            } else {
                ErrorBundle errorBundle = new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        // A new exception is created on each call to getException, so repeated
                        // calls return distinct objects; getErrorMessage supplies no text.
                        return new SoundImageUploadFailedException(soundId);
                    }

                    @Override
                    public String getErrorMessage() {
                        return null;
                    }
                };
                callback.onError(errorBundle);
            }
        } catch (IOException e) {
            ErrorBundle errorBundle = new ErrorBundle() {
                @Override
                public Exception getException() {
                    return new SoundImageUploadFailedException(soundId);
                }

                @Override
                public String getErrorMessage() {
                    return null;
                }
            };
            callback.onError(errorBundle);
        }
    }

    @Override
    public void uploadProfileImage(final long userId, final File profileImage, final UploadProfileImageCallback callback) {
        try {
            ImageUploader imageUploader = new ImageUploader(ImageUploader.ImageType.ProfileImage, userId, profileImage,
                    MotosoundApplication.getStringRes(R.string.upload_url));
            boolean success = imageUploader.upload();
            if (success) {
                // The profile callback carries no id, unlike the sound-image callback.
                callback.onProfileImageUploaded();
            } else {
                ErrorBundle errorBundle = new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return new ProfileImageUploadFailedException(userId);
                    }

                    @Override
                    public String getErrorMessage() {
                        return null;
                    }
                };
                callback.onError(errorBundle);
            }
        } catch (IOException e) {
            // The IOException itself is not passed on; the bundle reports the same
            // ProfileImageUploadFailedException as a false upload result.
            ErrorBundle errorBundle = new ErrorBundle() {
                @Override
                public Exception getException() {
                    return new ProfileImageUploadFailedException(userId);
                }

                @Override
                public String getErrorMessage() {
                    return null;
                }
            };
            callback.onError(errorBundle);
        }
    }
}
