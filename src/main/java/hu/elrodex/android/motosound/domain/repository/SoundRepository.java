/*
 * Asynchronous sound operations behind one interface: single-sound loading, upload and update of
 * details and data, deletion, favourite and rating actions, and filtered listings. Every method
 * returns void and answers through a callback that has a success method and onError(ErrorBundle).
 * All listings that take a search text report to the shared GetSoundListCallback, which the
 * soundLists use cases pass through unchanged.
 */
package hu.elrodex.android.motosound.domain.repository;

import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.io.File;
import java.util.Collection;
import java.util.List;

public interface SoundRepository {
    void getSound(long id, GetSoundCallback callback);

    /**
     * The plain overload takes no refresh flag; this one states whether the server is asked first.
     */
    void getSound(long id, boolean refresh, GetSoundCallback callback);

    /**
     * onSoundDetailsUploaded yields a sound id; uploadSoundData and
     * ImageRepository.uploadSoundImage are keyed by that kind of id.
     */
    void uploadSoundDetails(Sound sound, UploadSoundDetailsCallback callback);

    void updateSoundDetails(Sound sound, UpdateSoundDetailsCallback callback);

    void uploadSoundData(long soundId, File soundFile, UploadSoundDataCallback callback);

    void deleteSound(long id, DeleteSoundCallback callback);

    /**
     * The callback echoes the requested favourite flag through onFavouriteSet.
     */
    void setSoundAsFavourite(long userId, boolean favourite, long soundId, SetFavouriteSoundCallback callback);

    /**
     * rate is a plain int with no range checked here; onSoundRated hands the value back.
     */
    void rateSound(long userId, int rate, long soundId, RateSoundCallback callback);

    /**
     * Argument order is user id then sound id, the same as setSoundAsFavourite and rateSound.
     */
    void getSoundFavouriteState(long userId, long soundId, GetSoundFavouriteStateCallback callback);

    /**
     * The two user-scoped listings take the user id after the search text, whereas the favourite
     * and rating calls put the user id first.
     */
    void getFavouriteSounds(String searchText, long userId, GetSoundListCallback callback);

    void getMySounds(String searchText, long userId, GetSoundListCallback callback);

    void getBestSounds(String searchText, GetSoundListCallback callback);

    void getLatestSounds(String searchText, GetSoundListCallback callback);

    void getSoundsByBikeManufacturer(String searchText, Manufacturer bikeManufacturer, GetSoundListCallback callback);

    void getSoundsByBikeModel(String searchText, Model bikeModel, GetSoundListCallback callback);

    void getSoundsByMuffler(String searchText, MufflerBrand mufflerBrand, GetSoundListCallback callback);

    /**
     * Takes no search text and reports a List rather than a Collection, through its own callback
     * type.
     */
    void getLocalSounds(long userId, GetLocalSoundsCallback callback);

    interface GetLocalSoundsCallback {
        void onLocalSoundsLoaded(List<Sound> soundList);

        void onError(ErrorBundle errorBundle);
    }


    interface UpdateSoundDetailsCallback {
        void onSoundDetailsUpdated();

        void onError(ErrorBundle errorBundle);
    }

    interface UploadSoundDetailsCallback {
        void onSoundDetailsUploaded(long soundId);

        void onError(ErrorBundle errorBundle);
    }

    interface UploadSoundDataCallback {
        void onSoundDataUploaded(long soundId);

        void onError(ErrorBundle errorBundle);
    }

    interface GetSoundCallback {
        void onSoundLoaded(Sound sound);

        void onError(ErrorBundle errorBundle);
    }

    interface DeleteSoundCallback {
        void onSoundDeleted();

        void onError(ErrorBundle errorBundle);
    }

    interface SetFavouriteSoundCallback {
        void onFavouriteSet(boolean favourite);

        void onError(ErrorBundle errorBundle);
    }

    interface RateSoundCallback {
        void onSoundRated(int rate);

        void onError(ErrorBundle errorBundle);
    }

    interface GetSoundFavouriteStateCallback {
        void onFavouriteStateLoaded(boolean favourite);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * A listener must implement both onSoundsLoaded and onSoundsUpdated, since either one may
     * deliver a collection.
     */
    interface GetSoundListCallback {
        void onSoundsLoaded(Collection<Sound> sounds);

        void onSoundsUpdated(Collection<Sound> sounds);

        void onError(ErrorBundle errorBundle);
    }
}
