package hu.elrodex.android.motosound.data.repository.datasource;

import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.MufflerBrandEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.UserEntity;

import java.util.Collection;

/**
 * Data source of sounds.
 */
public interface SoundStore {
    /**
     * Callback interface used by data access layer to provide back data to repositoryLayer.
     */
    interface DeleteSoundCallback {
        /**
         * Called once the sound has been deleted.
         */
        void onSoundDeleted();

        /**
         * Called instead of the success method when the operation fails.
         */
        void onError(Exception e);
    }

    /**
     * Callback interface used by data access layer to provide back data to repositoryLayer.
     */
    interface GetSoundCallback {
        /**
         * Delivers the one sound that was loaded.
         */
        void onSoundLoaded(SoundEntity sound);

        void onError(Exception e);
    }

    /**
     * Callback interface used by data access layer to provide back data to repositoryLayer.
     */
    interface GetSoundListCallback {
        /**
         * Delivers the loaded sounds; an empty result comes through this method, not onError.
         */
        void onSoundsLoaded(Collection<SoundEntity> sounds);

        void onError(Exception e);
    }

    /**
     * Callback interface used by data access layer to provide back data to repositoryLayer.
     */
    interface RateSoundCallback {
        /**
         * Called once the rating has been accepted.
         */
        void onSoundRated();

        void onError(Exception e);
    }

    /**
     * Callback interface used by data access layer to provide back data to repositoryLayer.
     */
    interface SetFavouriteSoundCallback {
        /**
         * Called once the sound has been marked as a favourite.
         */
        void onSoundSettedAsFavourite();

        void onError(Exception e);
    }

    /**
     * Callback interface used by data access layer to provide back data to repositoryLayer.
     */
    interface UploadSoundCallback {
        /**
         * Called once the upload has finished.
         */
        void onSoundUploaded();

        void onError(Exception e);
    }

    /**
     * Returns a list of the best sounds.
     * @param callback The callback to return the loaded list.
     */
    void getBestSounds(GetSoundListCallback callback);

    /**
     * Returns the user's sound list.
     *
     * @param loggedInUser The logged in user object.
     * @param callback The callback to return the loaded list.
     */
    void getMySounds(UserEntity loggedInUser, GetSoundListCallback callback);

    /**
     * Returns the favourite sounds of the user.
     *
     * @param loggedInUser The logged in user object.
     * @param callback The callback to return the loaded list.
     */
    void getFavouriteSounds(UserEntity loggedInUser, GetSoundListCallback callback);

    /**
     * Returns the latest added sounds.
     *
     * @param callback The callback to return the loaded list.
     */
    void getLatestSounds(GetSoundListCallback callback);

    /**
     * Returns teh request sound list.
     *
     * @param searchText The request sound's name.
     * @param callback The callback to return the loaded list.
     */
    void getSearchedSounds(String searchText, GetSoundListCallback callback);

    /**
     * Returns the specified sound's details.
     * @param soundId The requested sound's id.
     * @param callback The callback to return the loaded sound.
     */
    void getSound(int soundId, GetSoundCallback callback);

    /**
     * Returns the sounds of the specified bike model.
     *
     * @param bikeModel The requested bike model.
     * @param callback The callback to return the loaded list.
     */
    void getSoundsByBikeModel(ModelEntity bikeModel, GetSoundListCallback callback);

    /**
     * Returns the sounds of the specified muffler brand.
     *
     * @param muffler The requested sound's muffler brand.
     * @param callback The callback to return the loaded list.
     */
    void getSoundsByMuffler(MufflerBrandEntity muffler, GetSoundListCallback callback);

    /**
     * Rates the sound.
     *
     * @param loggedInUser The logged in user.
     * @param rating The received rating value.
     * @param sound The rated sound object.
     * @param callback
     */
    void rateSound(UserEntity loggedInUser, int rating, SoundEntity sound, RateSoundCallback callback);

    /**
     * Marks the sound with this id as a favourite and reports the result through the callback.
     */
    void setSoundAsFavourite(int soundId, SetFavouriteSoundCallback callback);

    /**
     * Uploads a sound.
     *
     * @param sound A sound object.
     * @param callback The callback to report the upload result.
     */
    void uploadSound(SoundEntity sound, UploadSoundCallback callback);

    /**
     * Deletes the sound with this id and reports the result through the callback.
     */
    void deleteSound(int soundId, DeleteSoundCallback callback);
}
