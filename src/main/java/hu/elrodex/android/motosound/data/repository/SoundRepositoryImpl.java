/*
 * Serves motorcycle sound lists and single sounds from the local greenDAO tables and sends
 * ratings, favourites, uploads and deletions to the Motosound server. Each list method first hands
 * the caller the rows already stored locally, then runs a server sync, or waits for one already
 * running, and finally reports either the sync error or a re-queried list. Only one sync runs at a
 * time: the shared singleton keeps an in-progress flag and the last sync result, and callers that
 * arrive during a run poll the flag and reuse that run's result. New sounds are stored under
 * negative local ids until the server returns the saved record, which then replaces the temporary
 * row. All callbacks are invoked on the calling thread, which blocks for any network call or sync
 * wait.
 */
package hu.elrodex.android.motosound.data.repository;

import de.greenrobot.dao.query.QueryBuilder;

import hu.elrodex.android.library.dto.Lastmod;
import hu.elrodex.android.library.service.DefaultServiceException;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.R;
import hu.elrodex.android.motosound.data.entity.ImageEntity;
import hu.elrodex.android.motosound.data.entity.ImageEntityDao;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.ModelEntityDao;
import hu.elrodex.android.motosound.data.entity.SoundEntity;
import hu.elrodex.android.motosound.data.entity.SoundEntityDao;
import hu.elrodex.android.motosound.data.entity.UserSoundEntity;
import hu.elrodex.android.motosound.data.entity.UserSoundEntityDao;
import hu.elrodex.android.motosound.data.entity.dto.BinaryDataSource;
import hu.elrodex.android.motosound.data.entity.dto.ManufacturerDTO;
import hu.elrodex.android.motosound.data.entity.dto.MufflerBrandDTO;
import hu.elrodex.android.motosound.data.entity.dto.SoundDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserSoundDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserSoundSettingsData;
import hu.elrodex.android.motosound.data.entity.mapper.domain.SoundEntityDomainMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.SoundEntityDTOMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.UserSoundEntityDTOMapper;
import hu.elrodex.android.motosound.data.entity.rto.SoundRTO;
import hu.elrodex.android.motosound.data.exception.ServiceException;
import hu.elrodex.android.motosound.data.exception.SoundDataUploadFailedException;
import hu.elrodex.android.motosound.data.exception.SoundDetailsUploadFailedException;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.data.repository.datasource.SoundLoaderImpl;
import hu.elrodex.android.motosound.data.service.MotosoundServerQueryInfo;
import hu.elrodex.android.motosound.data.util.DTOSaver;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A single instance is used, so the two volatile fields below are shared by every caller of every
 * list method, on any thread.
 */
public class SoundRepositoryImpl implements SoundRepository {
    private static final String TAG = SoundRepositoryImpl.class.getSimpleName();
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static SoundRepositoryImpl instance;

    /**
     * Set under the instance lock in startUpdate and cleared only at the end of
     * updateSoundsFromServer. Waiting callers poll it, so it must become false for them to return.
     */
    private volatile boolean updateInProgress = false;
    /**
     * Result of the most recent finished sync, read by callers that waited instead of running
     * their own. It starts as an empty result: no error and a count of 0.
     */
    private volatile DbUpdateResult lastResult = new DbUpdateResult();

    private SoundRepositoryImpl() {
    }

    /**
     * Synchronized on the class, so two threads making the first call concurrently still share one
     * instance.
     */
    public static synchronized SoundRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new SoundRepositoryImpl();
        }
        return instance;
    }

    /**
     * Same as the three-argument form with refresh false: the local row is used when present and
     * the server is asked only on a miss.
     */
    @Override
    public void getSound(long soundId, GetSoundCallback callback) {
        getSound(soundId, false, callback);
    }

    /**
     * The return value of the service getSound call is not used. The sound is always read back
     * from the local table afterwards, so the callback sees whatever is stored locally once the
     * call has returned.
     */
    @Override
    public void getSound(long soundId, boolean refresh, GetSoundCallback callback) {
        SoundEntity soundEntity;

        if (refresh) {
            // The server call comes before the load so the row read next reflects the request.
            MotosoundServiceManager.getInstance().getSound(soundId);
            soundEntity = MotosoundApplication.getDaoManager().getSoundDao().load(soundId);
            callback.onSoundLoaded(SoundEntityDomainMapper.getInstance().transform(soundEntity));
        } else {
            soundEntity = MotosoundApplication.getDaoManager().getSoundDao().load(soundId);

            // Local miss: ask the server, then read the table again.
            if(soundEntity == null) {
                MotosoundServiceManager.getInstance().getSound(soundId);
                soundEntity = MotosoundApplication.getDaoManager().getSoundDao().load(soundId);
                callback.onSoundLoaded(SoundEntityDomainMapper.getInstance().transform(soundEntity));
            } else {
                callback.onSoundLoaded(SoundEntityDomainMapper.getInstance().transform(soundEntity));
            }
        }

    }

    /**
     * Pulls changed manufacturers, muffler brands and sounds, then stores them. Returns how many
     * records came back in total, plus an error when a step failed.
     */
    private DbUpdateResult updateSoundsFromServer() {
        // Cleared for the duration of the run. It is set again just before updateInProgress goes
        // back to false, which is the only point at which waiters read it.
        lastResult = null;
        final DbUpdateResult result = new DbUpdateResult();
        // startUpdate has already set this under the lock. Setting it again here keeps the flag
        // true for the whole run.
        updateInProgress = true;

        List<ManufacturerDTO> manufacturerDTOs;
        List<MufflerBrandDTO> mufflerBrandDTOs;
        List<SoundDTO> soundDTOs;
        // Sum of the three list sizes. For example, 3 manufacturers, 0 brands and 5 sounds give 8.
        // Any value above 0 makes the list methods query their rows again.
        int updatedRecordCount = 0;

        // Passes through once. A failure in the first block skips the sound step and is recorded
        // in the result like a sound step failure.
        while (true) {
            DefaultServiceException listFailure = null;
            try {
                // Each request gets an info request, a list request, and a Lastmod built from the
                // stamp MotosoundServerQueryInfo keeps for that DTO class.
                manufacturerDTOs = MotosoundServiceManager.getInstance().updateEntityList(ManufacturerDTO.class, MotosoundServiceManager.API_REQUEST.GetManufacturerInfo, MotosoundServiceManager.API_REQUEST.GetManufacturers, new Lastmod(MotosoundServerQueryInfo.getInstance().getLastMod(ManufacturerDTO.class)));
                // Records fetched before a later step fails stay in the total.
                updatedRecordCount += manufacturerDTOs.size();
                // Saving right after each fetch keeps these rows stored even if the muffler brand
                // or sound request then fails.
                DTOSaver.saveManufacturerDTOList(manufacturerDTOs);

                mufflerBrandDTOs = MotosoundServiceManager.getInstance().updateEntityList(MufflerBrandDTO.class, MotosoundServiceManager.API_REQUEST.GetMufflerBrandInfo, MotosoundServiceManager.API_REQUEST.GetMufflerBrands, new Lastmod(MotosoundServerQueryInfo.getInstance().getLastMod(MufflerBrandDTO.class)));
                updatedRecordCount += mufflerBrandDTOs.size();
                DTOSaver.saveMufflerBrandDTOList(mufflerBrandDTOs);
            } catch (DefaultServiceException e) {
                // The exception is held rather than reported here so the sound step's catch builds
                // the one error bundle for both blocks.
                listFailure = e;
            }

            // A failure here is not retried. It is recorded in the result, and the count keeps the
            // manufacturer and brand records already saved. A failure of the first block takes the
            // same way, so an unreachable server ends the run instead of retrying without end.
            try {
                if (listFailure != null) {
                    // Rethrowing sends a manufacturer or brand failure into the catch below, which
                    // skips the sound request.
                    throw listFailure;
                }
                soundDTOs = MotosoundServiceManager.getInstance().updateEntityList(SoundDTO.class, MotosoundServiceManager.API_REQUEST.GetSoundInfo, MotosoundServiceManager.API_REQUEST.GetSounds, new Lastmod(MotosoundServerQueryInfo.getInstance().getLastMod(SoundDTO.class)));
                updatedRecordCount += soundDTOs.size();
                DTOSaver.saveSoundDTOList(soundDTOs);
            } catch (final DefaultServiceException e) {
                // An error and a non-zero count can both be set. For example, 4 manufacturers
                // saved and then a brand failure gives count 4 with an error. The list methods
                // check the error first, so they call onError and ignore the count. getException
                // builds a new ServiceException from the error code on each call, while
                // getErrorMessage returns the original message.
                result.setError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return new ServiceException(MotosoundApplication.getAppContext(), e.getErrorCode());
                    }

                    @Override
                    public String getErrorMessage() {
                        return e.getMessage();
                    }
                });
            }

            // lastResult is set before the flag is cleared, so a waiter that sees the flag cleared
            // reads this run's result.
            result.setUpdatedRecordCount(updatedRecordCount);
            lastResult = result;
            updateInProgress = false;

            return result;
        }
    }

    /**
     * Either runs the sync on the calling thread or waits for the one in progress. For example,
     * thread A finds the flag clear and runs the sync. Thread B, arriving meanwhile, finds it set,
     * sleeps in one-second steps until A clears it, and then returns the result A stored in
     * lastResult.
     */
    private DbUpdateResult startUpdate() {
        DbUpdateResult result;
        boolean running;
        // The check and the claim are one step, so two callers cannot both start an update.
        synchronized (this) {
            running = updateInProgress;
            updateInProgress = true;
        }
        if (!running) {
            result = updateSoundsFromServer();
        } else {
            // Polling once a second means a waiter returns up to about a second after the run
            // ends. An interrupt is caught and the wait simply continues.
            while (updateInProgress) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    if(MotosoundApplication.DEBUG) ie.printStackTrace();
                }
            }
            // Read only after the flag is seen cleared. Because lastResult is written first, this
            // is the finished run's result.
            result = lastResult;
        }
        return result;
    }

    /**
     * Two queries. The first collects the sound ids the user marked with Favorite equal to 1. The
     * second loads those sounds, leaving out rows whose Status is 2 and keeping only rows whose
     * SearchText contains the lowercased text. The result is ordered by Created descending, not by
     * the order of the favourite rows.
     */
    private List<Sound> getFavouriteSounds(String searchText, long userId) {
        // The search text is lowercased and wrapped for LIKE, so "Akra" becomes "%akra%". An empty
        // string gives "%%", which matches every non-null SearchText.
        final String s = "%" + searchText.toLowerCase() + "%";
        List<Sound> result = new ArrayList<>();

        List<UserSoundEntity> userFavSounds = MotosoundApplication.getDaoManager().getUserSoundDao().queryBuilder()
                .where(UserSoundEntityDao.Properties.UserId.eq(userId),
                        UserSoundEntityDao.Properties.Favorite.eq(1))
                .orderDesc(UserSoundEntityDao.Properties.Id)
                .list();

        // With no favourites the sound query is skipped and an empty list is returned.
        if (userFavSounds.size() != 0) {
            List<Long> soundIds = new ArrayList<>();
            for (UserSoundEntity e : userFavSounds) {
                soundIds.add(e.getSoundId());
            }

            List<SoundEntity> soundEntities = MotosoundApplication.getDaoManager().getSoundDao().queryBuilder()
                    .where(SoundEntityDao.Properties.Status.notEq(2), SoundEntityDao.Properties.Id.in(soundIds), SoundEntityDao.Properties.SearchText.like(s))
                    .orderDesc(SoundEntityDao.Properties.Created)
                    .list();

            for (SoundEntity e : soundEntities) {
                // Each sound gets two image ids: the newest image of the sound, or of its model as
                // a fallback, and the newest image of its uploader. Either id is 0 when nothing is
                // found.
                result.add(setImageIds(SoundEntityDomainMapper.getInstance().transform(e), getImageIdBySoundId(e.getId()), getImageIdByUserId(e.getUserId())));
            }
        }

        return result;
    }

    /**
     * Three callback steps in order: onSoundsLoaded with the local rows at once, then the sync,
     * then either onError or onSoundsUpdated. The call does not return until the sync it runs or
     * waits for has finished.
     */
    @Override
    public void getFavouriteSounds(final String searchText, final long userId, final SoundRepository.GetSoundListCallback callback) {
        callback.onSoundsLoaded(getFavouriteSounds(searchText, userId));
        DbUpdateResult result = startUpdate();

        // The error wins even when some records were saved before the failure.
        if (result.getError() != null) {
            callback.onError(result.getError());
        } else {
            List<Sound> sounds = new ArrayList<>();
            // When the sync changed nothing, onSoundsUpdated receives an empty list and the local
            // query is not repeated. An empty list also results when records changed but the
            // search matches nothing.
            if (result.getUpdatedRecordCount() > 0) {
                sounds.addAll(getFavouriteSounds(searchText, userId));
            }
            callback.onSoundsUpdated(sounds);

        }
    }

    /**
     * The user's own sounds, excluding Status 2 and filtered by the lowercased search text, newest
     * Lastmod first.
     */
    private List<Sound> getMySounds(String searchText, long userId) {
        final String s = "%" + searchText.toLowerCase() + "%";
        List<Sound> result = new ArrayList<>();
        List<SoundEntity> userSounds = MotosoundApplication.getDaoManager().getSoundDao()
                .queryBuilder()
                .where(SoundEntityDao.Properties.Status.notEq(2), SoundEntityDao.Properties.UserId.eq(userId), SoundEntityDao.Properties.SearchText.like(s))
                .orderDesc(SoundEntityDao.Properties.Lastmod)
                .build()
                .list();

        for (SoundEntity e : userSounds) {
            result.add(setImageIds(SoundEntityDomainMapper.getInstance().transform(e), getImageIdBySoundId(e.getId()), getImageIdByUserId(e.getUserId())));
        }

        return result;
    }

    /**
     * Same load, sync, and then error-or-update sequence as getFavouriteSounds, applied to the
     * user's own sounds.
     */
    @Override
    public void getMySounds(final String searchText, final long userId, final SoundRepository.GetSoundListCallback callback) {
        callback.onSoundsLoaded(getMySounds(searchText, userId));

        DbUpdateResult result = startUpdate();

        if (result.getError() != null) {
            callback.onError(result.getError());
        } else {
            List<Sound> sounds = new ArrayList<>();
            if (result.getUpdatedRecordCount() > 0) {
                sounds.addAll(getMySounds(searchText, userId));
            }

            callback.onSoundsUpdated(sounds);

        }
    }


    /**
     * All sounds except Status 2, highest WeightedRating first, with ties broken by
     * TotalRatingCount. For example, two sounds at the same weighted rating with 10 and 30 ratings
     * come out with the 30-rating one first.
     */
    private List<Sound> getBestSounds(String searchText) {
        final String s = "%" + searchText.toLowerCase() + "%";
        List<Sound> result = new ArrayList<>();
        List<SoundEntity> soundEntities = MotosoundApplication.getDaoManager().getSoundDao()
                .queryBuilder()
                .where(SoundEntityDao.Properties.Status.notEq(2), SoundEntityDao.Properties.SearchText.like(s))
                .orderDesc(SoundEntityDao.Properties.WeightedRating, SoundEntityDao.Properties.TotalRatingCount)
                .build()
                .list();

        for (SoundEntity e : soundEntities) {
            result.add(setImageIds(SoundEntityDomainMapper.getInstance().transform(e), getImageIdBySoundId(e.getId()), getImageIdByUserId(e.getUserId())));
        }

        return result;
    }

    /**
     * Same load, sync, and then error-or-update sequence as the other list methods, using the
     * rating order.
     */
    @Override
    public void getBestSounds(final String searchText, final SoundRepository.GetSoundListCallback callback) {
        callback.onSoundsLoaded(getBestSounds(searchText));

        DbUpdateResult result = startUpdate();

        if (result.getError() != null) {
            callback.onError(result.getError());
        } else {
            List<Sound> sounds = new ArrayList<>();
            if (result.getUpdatedRecordCount() > 0) {
                sounds.addAll(getBestSounds(searchText));
            }
            callback.onSoundsUpdated(sounds);

        }
    }

    /**
     * All sounds except Status 2 that match the search text, newest Created first.
     */
    private List<Sound> getLatestSounds(String searchText) {
        final String s = "%" + searchText.toLowerCase() + "%";
        List<Sound> result = new ArrayList<>();
        List<SoundEntity> soundEntities = MotosoundApplication.getDaoManager().getSoundDao()
                .queryBuilder()
                .where(SoundEntityDao.Properties.Status.notEq(2), SoundEntityDao.Properties.SearchText.like(s))
                .orderDesc(SoundEntityDao.Properties.Created)
                .list();

        for (SoundEntity e : soundEntities) {
            result.add(setImageIds(SoundEntityDomainMapper.getInstance().transform(e), getImageIdBySoundId(e.getId()), getImageIdByUserId(e.getUserId())));
        }

        return result;
    }

    /**
     * Same load, sync, and then error-or-update sequence, using creation order.
     */
    @Override
    public void getLatestSounds(final String searchText, final SoundRepository.GetSoundListCallback callback) {
        callback.onSoundsLoaded(getLatestSounds(searchText));

        DbUpdateResult result = startUpdate();

        if (result.getError() != null) {
            callback.onError(result.getError());
        } else {
            List<Sound> sounds = new ArrayList<>();
            if (result.getUpdatedRecordCount() > 0) {
                sounds.addAll(getLatestSounds(searchText));
            }
            callback.onSoundsUpdated(sounds);

        }
    }

    /**
     * Sounds of one bike model, matched on ModelId, newest Lastmod first.
     */
    private List<Sound> getSoundsByBikeModel(String searchText, Model model) {
        final String s = "%" + searchText.toLowerCase() + "%";
        List<Sound> result = new ArrayList<>();
        List<SoundEntity> soundEntities = MotosoundApplication.getDaoManager().getSoundDao()
                .queryBuilder()
                .where(SoundEntityDao.Properties.Status.notEq(2), SoundEntityDao.Properties.ModelId.eq(model.getId()), SoundEntityDao.Properties.SearchText.like(s))
                .orderDesc(SoundEntityDao.Properties.Lastmod)
                .build()
                .list();

        for (SoundEntity e : soundEntities) {
            result.add(setImageIds(SoundEntityDomainMapper.getInstance().transform(e), getImageIdBySoundId(e.getId()), getImageIdByUserId(e.getUserId())));
        }

        return result;
    }

    /**
     * Same load, sync, and then error-or-update sequence. The model must be non-null, since its id
     * is read in both queries.
     */
    @Override
    public void getSoundsByBikeModel(final String searchText, final Model model, final SoundRepository.GetSoundListCallback callback) {
        callback.onSoundsLoaded(getSoundsByBikeModel(searchText, model));

        DbUpdateResult result = startUpdate();

        if (result.getError() != null) {
            callback.onError(result.getError());
        } else {
            List<Sound> sounds = new ArrayList<>();
            if (result.getUpdatedRecordCount() > 0) {
                sounds.addAll(getSoundsByBikeModel(searchText, model));
            }
            callback.onSoundsUpdated(sounds);

        }
    }

    /**
     * Two steps. First the ids of all locally stored models of the manufacturer are collected,
     * then the sounds whose ModelId is in that list are loaded, newest Lastmod first.
     */
    private List<Sound> getSoundsByBikeManufacturer(String searchText, Manufacturer manufacturer) {
        final String s = "%" + searchText.toLowerCase() + "%";
        List<Sound> result = new ArrayList<>();
        List<ModelEntity> models = MotosoundApplication.getDaoManager().getModelDao().queryBuilder()
                .where(ModelEntityDao.Properties.ManufacturerId.eq(manufacturer.getId()))
                .build()
                .list();

        List<Long> modelIds = new ArrayList<>();
        for (ModelEntity e : models) {
            modelIds.add(e.getId());
        }

        List<SoundEntity> soundEntities = MotosoundApplication.getDaoManager().getSoundDao()
                .queryBuilder()
                .where(SoundEntityDao.Properties.Status.notEq(2), SoundEntityDao.Properties.ModelId.in(modelIds), SoundEntityDao.Properties.SearchText.like(s))
                .orderDesc(SoundEntityDao.Properties.Lastmod)
                .build()
                .list();

        for (SoundEntity e : soundEntities) {
            result.add(setImageIds(SoundEntityDomainMapper.getInstance().transform(e), getImageIdBySoundId(e.getId()), getImageIdByUserId(e.getUserId())));
        }

        return result;
    }

    /**
     * Same load, sync, and then error-or-update sequence, filtering through the manufacturer's
     * models.
     */
    @Override
    public void getSoundsByBikeManufacturer(final String searchText, final Manufacturer manufacturer, final SoundRepository.GetSoundListCallback callback) {
        callback.onSoundsLoaded(getSoundsByBikeManufacturer(searchText, manufacturer));

        DbUpdateResult result = startUpdate();

        if (result.getError() != null) {
            callback.onError(result.getError());
        } else {
            List<Sound> sounds = new ArrayList<>();
            if (result.getUpdatedRecordCount() > 0) {
                sounds.addAll(getSoundsByBikeManufacturer(searchText, manufacturer));
            }
            callback.onSoundsUpdated(sounds);

        }
    }

    /**
     * Sounds with the given muffler brand id, newest Lastmod first.
     */
    private List<Sound> getSoundsByMuffler(String searchText, MufflerBrand mufflerBrand) {
        final String s = "%" + searchText.toLowerCase() + "%";
        List<Sound> result = new ArrayList<>();
        List<SoundEntity> soundEntities = MotosoundApplication.getDaoManager().getSoundDao()
                .queryBuilder()
                .where(SoundEntityDao.Properties.Status.notEq(2), SoundEntityDao.Properties.MufflerBrandId.eq(mufflerBrand.getId()), SoundEntityDao.Properties.SearchText.like(s))
                .orderDesc(SoundEntityDao.Properties.Lastmod)
                .build()
                .list();

        for (SoundEntity e : soundEntities) {
            result.add(setImageIds(SoundEntityDomainMapper.getInstance().transform(e), getImageIdBySoundId(e.getId()), getImageIdByUserId(e.getUserId())));
        }

        return result;
    }

    /**
     * Same load, sync, and then error-or-update sequence, filtering by muffler brand.
     */
    @Override
    public void getSoundsByMuffler(final String searchText, final MufflerBrand mufflerBrand, final SoundRepository.GetSoundListCallback callback) {
        callback.onSoundsLoaded(getSoundsByMuffler(searchText, mufflerBrand));

        DbUpdateResult result = startUpdate();

        if (result.getError() != null) {
            callback.onError(result.getError());
        } else {
            List<Sound> sounds = new ArrayList<>();
            if (result.getUpdatedRecordCount() > 0) {
                sounds.addAll(getSoundsByMuffler(searchText, mufflerBrand));
            }
            callback.onSoundsUpdated(sounds);

        }
    }


    /**
     * Sends the new rating together with the user's current favourite flag, so the favourite state
     * is sent unchanged. The UserSound the server returns replaces the local row, and the callback
     * gets the sound's weighted rating.
     */
    @Override
    public void rateSound(long userId, int rating, long soundId, final RateSoundCallback callback) {
        UserSoundEntity userSoundEntity = MotosoundApplication.getDaoManager().getUserSoundDao().queryBuilder()
                .where(UserSoundEntityDao.Properties.UserId.eq(userId), UserSoundEntityDao.Properties.SoundId.eq(soundId))
                .build().unique();

        boolean favorite;

        // Only a stored Favorite value of exactly 1 counts as favourite. A missing row or any
        // other value sends false.
        if (userSoundEntity == null) {
            favorite = false;
        } else if (userSoundEntity.getFavorite() == 1) {
            favorite = true;
        } else {
            favorite = false;
        }

        try {
            final UserSoundDTO userSoundDTO = MotosoundServiceManager.getInstance().rateSound(new UserSoundSettingsData(userId, soundId, favorite, rating));

            UserSoundEntity newUserSound = UserSoundEntityDTOMapper.getInstance().transform(userSoundDTO);

            //save the updated UserSound
            MotosoundApplication.getDaoManager().getUserSoundDao().insertOrReplaceInTx(newUserSound);

            // The weighted rating is cast to int for the callback, so a fractional value such as
            // 3.8 is reported as 3.
            int weightedRate = (int) userSoundDTO.getSound().getWeightedRating();
            callback.onSoundRated(weightedRate);

        } catch (final DefaultServiceException e) {
            callback.onError(new ErrorBundle() {
                @Override
                public Exception getException() {
                    return e;
                }

                @Override
                public String getErrorMessage() {
                    return e.getMessage();
                }
            });
        }

    }

    /**
     * Asks the server to delete the sound's binary data, addressed by type and sound id. No local
     * table is changed here, and any service failure reaches the callback as an error bundle.
     */
    @Override
    public void deleteSound(final long soundId, final SoundRepository.DeleteSoundCallback callback) {
        try {
            MotosoundServiceManager.getInstance().deleteBinaryData(new BinaryDataSource(BinaryDataSource.TYPE_SOUND, soundId));
            callback.onSoundDeleted();
        } catch (final DefaultServiceException e) {
            callback.onError(new ErrorBundle() {
                @Override
                public Exception getException() {
                    return e;
                }

                @Override
                public String getErrorMessage() {
                    return e.getMessage();
                }
            });
        }
    }

    /**
     * Mirror of rateSound: the stored rating is kept (0 when the user has no row) and the new
     * favourite flag is sent. The callback receives the requested flag rather than a value read
     * from the server's reply.
     */
    @Override
    public void setSoundAsFavourite(long userId, boolean favourite, long soundId, final SetFavouriteSoundCallback callback) {
        UserSoundEntity userSound = MotosoundApplication.getDaoManager().getUserSoundDao().queryBuilder()
                .where(UserSoundEntityDao.Properties.UserId.eq(userId), UserSoundEntityDao.Properties.SoundId.eq(soundId))
                .build()
                .unique();
        int rating;
        if(userSound == null) {
            rating = 0;
        } else {
            rating = userSound.getRating();
        }

        try {
            final UserSoundDTO userSoundDTO = MotosoundServiceManager.getInstance().setFavouriteSound(new UserSoundSettingsData(userId, soundId, favourite, rating));

            UserSoundEntity newUserSound = UserSoundEntityDTOMapper.getInstance().transform(userSoundDTO);

            //save the updated UserSound
            MotosoundApplication.getDaoManager().getUserSoundDao().insertOrReplaceInTx(newUserSound);
            callback.onFavouriteSet(favourite);
        } catch (final DefaultServiceException e) {
            callback.onError(new ErrorBundle() {
                @Override
                public Exception getException() {
                    return e;
                }

                @Override
                public String getErrorMessage() {
                    return e.getMessage();
                }
            });
        }
    }

    /**
     * Answers from the local table only, with no server call.
     */
    @Override
    public void getSoundFavouriteState(long userId, long soundId, final GetSoundFavouriteStateCallback callback) {
        UserSoundEntity userSound = MotosoundApplication.getDaoManager().getUserSoundDao().queryBuilder()
                .where(UserSoundEntityDao.Properties.UserId.eq(userId), UserSoundEntityDao.Properties.SoundId.eq(soundId))
                .build()
                .unique();

        if(userSound == null) {
            // No stored row is reported as an error whose exception is null and whose message is a
            // string resource.
            callback.onError(new ErrorBundle() {
                @Override
                public Exception getException() {
                    return null;
                }

                @Override
                public String getErrorMessage() {
                    return MotosoundApplication.getAppContext().getResources().getString(R.string.user_sound_not_found);
                }
            });
        } else {
            // Any Favorite value other than 0 reads as true here, while rateSound counts only 1 as
            // favourite.
            callback.onFavouriteStateLoaded(userSound.getFavorite()==0 ? false : true);
        }
    }



    /**
     * Sends a sound's details to the server and stores the returned record locally. A new sound,
     * with id 0, is first inserted under a temporary negative id. The data sent is always built
     * from the stored row, and when the server's record has a different id the temporary row is
     * removed.
     */
    @Override
    public void uploadSoundDetails(final Sound sound, final UploadSoundDetailsCallback callback) {
        // The smallest id in the whole sound table, including earlier temporary negative ids. An
        // empty table gives 0.
        SoundEntity smallestIdSoundEntity = MotosoundApplication.getDaoManager().getSoundDao().queryBuilder().orderAsc(SoundEntityDao.Properties.Id).limit(1).unique();
        long smallestSoundId = smallestIdSoundEntity == null ? 0 : smallestIdSoundEntity.getId();

        final long tempId;

        // new sounds get a negative local id until the server assigns one
        if(sound.getId() == 0) {
            // For example, a smallest id of 57, or an empty table, gives -1, and a smallest id of
            // -3 gives -4. Each new local sound therefore gets an id below every stored id.
            tempId = smallestSoundId >= 0 ? -1 : smallestSoundId - 1;
        } else {
           // An existing sound keeps its id, and its stored row is what gets sent.
           tempId = sound.getId();
        }

        try {
            if (sound.getId() == 0) {
                SoundEntity newSoundEntity = SoundEntityDomainMapper.getInstance().transform(sound);
                newSoundEntity.setId(tempId);

                // Inserted before the request, so the sound stays stored under its negative id
                // when the upload fails. getLocalSounds lists such rows.
                MotosoundApplication.getDaoManager().getSoundDao().insertOrReplaceInTx(newSoundEntity);
            }

            // The DTO comes from the stored row rather than from the Sound argument, so for an
            // existing sound any unsaved changes on the argument are not sent.
            SoundDTO newSoundDTO = SoundEntityDTOMapper.getInstance().transform(MotosoundApplication.getDaoManager().getSoundDao().load(tempId));
            SoundRTO soundRTO = new SoundRTO(newSoundDTO);

            newSoundDTO = MotosoundServiceManager.getInstance().updateSound(soundRTO);

            SoundEntity newSound = SoundEntityDTOMapper.getInstance().transform(newSoundDTO);
            // The server's record is stored before the temporary row is deleted, so the sound is
            // present in the table at every step.
            MotosoundApplication.getDaoManager().getSoundDao().insertOrReplaceInTx(newSound);
            if (newSound.getId() != tempId) {
                MotosoundApplication.getDaoManager().getSoundDao().deleteByKey(tempId);
            }

            callback.onSoundDetailsUploaded(newSound.getId());
        } catch (final DefaultServiceException e) {
            // The exception carries tempId, which for a new sound is its negative local id.
            final SoundDetailsUploadFailedException sdufe = new SoundDetailsUploadFailedException(tempId);
            callback.onError(new ErrorBundle() {
                @Override
                public Exception getException() {
                    return sdufe;
                }

                @Override
                public String getErrorMessage() {
                    return sdufe.getMessage();
                }
            });
        }
    }

    /**
     * Uploads the sound file to the URL held in the upload_url string resource. On success the
     * stored row's Status becomes 1, which removes a positive-id sound from the getLocalSounds
     * list, since that list only takes Status 0 or negative ids.
     */
    @Override
    public void uploadSoundData(final long soundId, File soundData, final UploadSoundDataCallback callback) {
        if (SoundLoaderImpl.uploadSound(soundId, soundData, MotosoundApplication.getStringRes(R.string.upload_url))) {
            SoundEntity soundEntity = MotosoundApplication.getDaoManager().getSoundDao().load(soundId);
            soundEntity.setStatus(1);
            MotosoundApplication.getDaoManager().getSoundDao().update(soundEntity);

            callback.onSoundDataUploaded(soundId);
        } else {
            // Failure reports a fresh SoundDataUploadFailedException for the id and a null
            // message.
            callback.onError(new ErrorBundle() {
                @Override
                public Exception getException() {
                    return new SoundDataUploadFailedException(soundId);
                }

                @Override
                public String getErrorMessage() {
                    return null;
                }
            });
        }
    }

    /**
     * Builds the request field by field from the domain Sound, passing null for two fields.
     * getSoundRating, getModel, getMufflerBrand and getUser must all return objects, because each
     * is dereferenced. The server's returned record is stored through DTOSaver.
     */
    @Override
    public void updateSoundDetails(Sound sound, UpdateSoundDetailsCallback callback) {
        try {
            SoundRTO soundRTO = new SoundRTO(sound.getId(), sound.getCreated(), sound.getLastmod(), sound.getNote(), sound.getSearchText(), sound.getSoundDataId(), sound.getStatus(), sound.getSoundRating().getTotalRating(), sound.getSoundRating().getTotalRatingCount(), sound.getSoundRating().getWeightedRating(), sound.getYear(), null, sound.getModel().getId(), sound.getMufflerBrand().getId(), sound.getUser().getId(), null);
            SoundDTO soundDTO = MotosoundServiceManager.getInstance().updateSound(soundRTO);
            DTOSaver.saveSoundDTO(soundDTO);
            callback.onSoundDetailsUpdated();
        } catch (final DefaultServiceException e) {
            callback.onError(new ErrorBundle() {
                @Override
                public Exception getException() {
                    return e;
                }

                @Override
                public String getErrorMessage() {
                    return e.getMessage();
                }
            });
        }
    }

    /**
     * The user's sounds that are still local, meaning a negative id or a Status of 0, read without
     * any server call.
     */
    @Override
    public void getLocalSounds(long userId, GetLocalSoundsCallback callback) {
        QueryBuilder<SoundEntity> qb = MotosoundApplication.getDaoManager().getSoundDao().queryBuilder();
        qb.where(
                SoundEntityDao.Properties.UserId.eq(userId),
                qb.or(
                        SoundEntityDao.Properties.Id.lt(0),
                        SoundEntityDao.Properties.Status.eq(0)
                )
        );
        // Ascending id puts temporary ids first and the newest temporary id at the top, for
        // example -3, -2, -1 and then positive ids with Status 0.
        qb.orderAsc(SoundEntityDao.Properties.Id);
        List<SoundEntity> soundEntities = qb.list();
        callback.onLocalSoundsLoaded(SoundEntityDomainMapper.getInstance().transformEntityList(soundEntities));
    }

    /**
     * Returns the newest image id, meaning the highest id, attached to the sound. Otherwise it
     * returns the newest image of the sound's model, and 0 when neither exists. The model fallback
     * reads the sound's own row, so that row must be stored.
     */
    private long getImageIdBySoundId(long soundId) {
        List<ImageEntity> imageEntities = MotosoundApplication.getDaoManager().getImageDao().queryBuilder()
                .where(ImageEntityDao.Properties.SoundId.eq(soundId))
                .orderDesc(ImageEntityDao.Properties.Id)
                .list();

        //if the sound has no images (soundId), try to get an image by the soundId's bikeModel
        if (imageEntities.size() == 0) {
            long modelId = MotosoundApplication.getDaoManager().getSoundDao().queryBuilder()
                    .where(SoundEntityDao.Properties.Id.eq(soundId)).unique().getModelId();
            imageEntities = MotosoundApplication.getDaoManager().getImageDao().queryBuilder()
                    .where(ImageEntityDao.Properties.ModelId.eq(modelId))
                    .orderDesc(ImageEntityDao.Properties.Id)
                    .list();
            //if the model has no image, return 0 as image id
            if (imageEntities.size() == 0) {
                return 0;
            } else {
                return imageEntities.get(0).getId();
            }
        }

        return imageEntities.get(0).getId();
    }

    /**
     * Newest image id attached to the user, or 0 when there is none.
     */
    private long getImageIdByUserId(long userId) {
        List<ImageEntity> imageEntities = MotosoundApplication.getDaoManager().getImageDao().queryBuilder()
                .where(ImageEntityDao.Properties.UserId.eq(userId))
                .orderDesc(ImageEntityDao.Properties.Id)
                .list();

        return imageEntities.size() == 0 ? 0 : imageEntities.get(0).getId();
    }

    /**
     * Sets both ids on the given Sound and returns that same object, so the list loops can add it
     * in one expression.
     */
    private Sound setImageIds(Sound soundToAddImages, long soundImageId, long userImageId) {
        soundToAddImages.setProfileImageId(userImageId);
        soundToAddImages.setSoundImageId(soundImageId);
        return soundToAddImages;
    }

    /**
     * Outcome of one sync run. A null error means every step succeeded, and the count is the total
     * number of records received across the three lists. It is a non-static inner class, so each
     * instance is tied to the repository.
     */
    private class DbUpdateResult {
        private ErrorBundle error;
        private int updatedRecordCount;

        public int getUpdatedRecordCount() {
            return updatedRecordCount;
        }

        public void setUpdatedRecordCount(int updatedRecordCount) {
            this.updatedRecordCount = updatedRecordCount;
        }

        public ErrorBundle getError() {
            return error;
        }

        public void setError(ErrorBundle error) {
            this.error = error;
        }

    }

}
