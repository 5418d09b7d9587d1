/*
 * Uploads sounds that were recorded while offline, started as wakeful work. checkLocalSounds takes
 * the single semaphore permit and loads local sounds; startUpload keeps only those whose temporary
 * audio file still exists and runs a callback chain for each one: details upload when the sound
 * has no server id yet, then temp-file renaming, image upload if an image file exists, and audio
 * upload. Every chain ends in exactly one decrementUploadCount, which releases the permit and
 * stops the service when the count reaches zero. Because the permit is held until then, a
 * following run blocks in acquire until the current batch has finished.
 */
package hu.elrodex.android.motosound.presentation.service;

import android.content.Intent;
import android.util.Log;

import com.commonsware.cwac.wakeful.WakefulIntentService;

import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.ImageRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.GetLocalSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetLocalSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.UploadSoundDataUseCase;
import hu.elrodex.android.motosound.domain.interactor.UploadSoundDataUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.UploadSoundDetailsUseCase;
import hu.elrodex.android.motosound.domain.interactor.UploadSoundDetailsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.UploadSoundImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.UploadSoundImageUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.ImageRepository;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.UIThread;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

public class AutoUploadService extends WakefulIntentService {

    /**
     * Number of per-sound chains still running; the single-permit fair semaphore below is held
     * from checkLocalSounds until this count drops to zero.
     */
    private AtomicInteger uploadCount = new AtomicInteger(0);
    // Mutex to wait until all the uploads completed
    private final Semaphore semaphore = new Semaphore(1, true);

    private final GetLocalSoundsUseCase.Callback getLocalSoundsCallback =
            new GetLocalSoundsUseCase.Callback() {
                @Override
                public void onLocalSoundsLoaded(List<Sound> localSounds) {
                    // Hands only the sounds with pending audio files to startUpload, which
                    // releases the permit at once if none remain.
                    startUpload(filterDeleted(localSounds));
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // Releases the permit so later runs are not blocked; stopSelf is not called on
                    // this path.
                    semaphore.release();
                }

                // Removes entries in place through the iterator, so the list from the use case
                // must be modifiable. A sound whose temp audio file is gone is treated as already
                // sent.
                private List<Sound> filterDeleted(List<Sound> localSounds) {
                    Iterator<Sound> i = localSounds.iterator();
                    while (i.hasNext()) {
                        Sound sound = i.next();
                        // Only the unsent sounds - with temporary id - exist in temp fs
                        if (!isTempSoundExists(sound.getId())) {
                            i.remove();
                        }
                    }
                    return localSounds;
                }

            };

    private final UploadSoundImageUseCase.Callback uploadSoundImageCallback =
            new UploadSoundImageUseCase.Callback() {
                @Override
                public void onSoundImageUploaded(long soundId) {
                    // The image is deleted before the audio step starts, so a later run does not
                    // upload the same image again.
                    deleteTempImage(soundId);
                    uploadSoundData(soundId);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // TODO log error?
                    decrementUploadCount();
                }
            };

    private final UploadSoundDataUseCase.Callback uploadSoundDataCallback =
            new UploadSoundDataUseCase.Callback() {
                @Override
                public void onSoundDataUploaded(long soundId) {
                    // Looked up by the server id, because renameTempFiles has already moved the
                    // temp file to that name.
                    File sound = getTempSoundDataFile(soundId);
                    // Moves the uploaded audio out of the temp dir as "<soundId>.m4a"; once it is
                    // gone from there, filterDeleted drops this sound on later runs.
                    if (sound.exists()) {
                        //rename file to actual soundId
                        sound.renameTo(new File(MotosoundFileSystem.getInstance()
                                .getSoundsDir(), soundId + ".m4a"));
                    }
                    decrementUploadCount();
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // TODO log error?
                    decrementUploadCount();
                }
            };

    /**
     * Shared executor, UI-thread poster and repository singletons; the use cases below are built
     * from them once per service instance.
     */
    private final ThreadExecutor threadExecutor = JobExecutor.getInstance();
    private final PostExecutionThread postExecutionThread = UIThread.getInstance();
    private final LocalDataRepository localDataRepository =
            LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory());
    private final SoundRepository soundRepository = SoundRepositoryImpl.getInstance();
    private final ImageRepository imageRepository = ImageRepositoryImpl.getInstance();
    private GetLocalSoundsUseCase getLocalSoundsUseCase =
            new GetLocalSoundsUseCaseImpl(
                    localDataRepository,
                    soundRepository,
                    threadExecutor,
                    postExecutionThread);
    private UploadSoundDetailsUseCase uploadSoundDetailsUseCase =
            new UploadSoundDetailsUseCaseImpl(
                    soundRepository,
                    localDataRepository,
                    threadExecutor,
                    postExecutionThread);
    private UploadSoundImageUseCase uploadSoundImageUseCase =
            new UploadSoundImageUseCaseImpl(
                    imageRepository,
                    threadExecutor,
                    postExecutionThread);
    private UploadSoundDataUseCase uploadSoundDataUseCase =
            new UploadSoundDataUseCaseImpl(
                    soundRepository,
                    threadExecutor,
                    postExecutionThread);

    /**
     * The string names the worker thread of the underlying IntentService.
     */
    public AutoUploadService() {
        super("UploadService");
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        // Runs on the worker thread and can block there in semaphore.acquire while an earlier
        // batch is still uploading.
        checkLocalSounds();
    }

    private void checkLocalSounds() {
        try {
            // Only one permit exists, so this waits until the previous batch has released it
            // through onError, startUpload or decrementUploadCount.
            semaphore.acquire();
            getLocalSoundsUseCase.execute(getLocalSoundsCallback);
        } catch (InterruptedException e) {
            // Acquire failed, do not block. Not retry. No permit is held, so none is released.
        }
    }

    private void startUpload(List<Sound> localSounds) {
        if (localSounds.isEmpty()) {
            semaphore.release();
            stopSelf();
        } else {
            // The count is set to the full batch size before any chain starts, so an early
            // callback cannot bring it to zero too soon. Example: three sounds give 3, and the
            // third completed chain brings it to 0 and releases the permit.
            uploadCount.set(localSounds.size());
            for (Sound sound : localSounds) {
                if (isSoundDetailsUploaded(sound)) {
                    uploadSoundImage(sound.getId());
                } else {
                    uploadSoundDetails(sound);
                }
            }
        }
    }

    private boolean isSoundDetailsUploaded(Sound sound) {
        // A positive id means the server has already assigned one, so the details step is skipped.
        // Example: id 42 goes straight to the image step, while id -5 or 0 uploads details first.
        return sound.getId() > 0;
    }

    private void uploadSoundDetails(Sound sound) {
        if (MotosoundApp.DEBUG) Log.i("AutoUploadService", "created = " + sound.getCreated());
        // The callback keeps the temporary id so the temp files can be renamed once the server id
        // is known.
        uploadSoundDetailsUseCase.execute(sound, new ExtendedUploadSoundDetailsCallBack
                (sound.getId()));
    }

    private void uploadSoundImage(long soundId, File soundImage) {
        uploadSoundImageUseCase.execute(soundId, soundImage, uploadSoundImageCallback);
    }

    private void uploadSoundData(long soundId, File soundData) {
        uploadSoundDataUseCase.execute(soundId, soundData, uploadSoundDataCallback);
    }

    private File getTempSoundImageFile(long soundId) {
        // Temp image name is "sound_<id>" in the images temp dir; for id 42 this is "sound_42".
        return new File(MotosoundFileSystem.getInstance().getImagesTempDir(), "sound_" + soundId);
    }

    private File getTempSoundDataFile(long soundId) {
        // Temp audio name is "tmp_<id>.m4a" in the sounds temp dir; for id 42 this is
        // "tmp_42.m4a".
        return new File(MotosoundFileSystem.getInstance().getSoundsTempDir(), "tmp_" + soundId +
                ".m4a");
    }

    private boolean isTempImageExists(long soundId) {
        return getTempSoundImageFile(soundId).exists();
    }

    private boolean isTempSoundExists(long soundId) {
        return getTempSoundDataFile(soundId).exists();
    }

    private void uploadSoundImage(long soundId) {
        // Without a temp image, the chain skips straight to the audio step, so a sound with no
        // image is still uploaded.
        if (isTempImageExists(soundId)) {
            uploadSoundImage(soundId, getTempSoundImageFile(soundId));
        } else {
            uploadSoundData(soundId);
        }
    }

    private void uploadSoundData(long soundId) {
        // With no temp audio file there is nothing to send, so the chain ends here and counts as
        // done.
        if (isTempSoundExists(soundId)) {
            uploadSoundData(soundId, getTempSoundDataFile(soundId));
        } else {
            decrementUploadCount();
        }
    }

    /**
     * Renames the temp files from the temporary id to the server id, because the image and audio
     * steps look files up by the id they are given.
     */
    private void renameTempFiles(long tempSoundId, long soundId) {
        if (isTempSoundExists(tempSoundId)) {
            getTempSoundImageFile(tempSoundId).renameTo(getTempSoundImageFile(soundId));
        }
        if (isTempSoundExists(tempSoundId)) {
            getTempSoundDataFile(tempSoundId).renameTo(getTempSoundDataFile(soundId));
        }
    }

    private void deleteTempImage(long soundId) {
        File image = getTempSoundImageFile(soundId);
        // A missing file is skipped, so this step does nothing if the image was already removed.
        if (image.exists()) {
            image.delete();
        }
    }

    /**
     * Callbacks for several sounds can arrive concurrently. synchronized keeps the decrement and
     * the zero check together, so exactly one caller sees zero, releases the permit and stops the
     * service.
     */
    private synchronized void decrementUploadCount() {
        uploadCount.decrementAndGet();
        if (uploadCount.get() == 0) {
            // all upload completed, now release our semaphore
            semaphore.release();
            stopSelf();
        }
    }

    /**
     * One instance per sound, because each details upload needs its own temporary id for renaming.
     */
    private class ExtendedUploadSoundDetailsCallBack implements UploadSoundDetailsUseCase.Callback {

        private final long tempSoundId;

        public ExtendedUploadSoundDetailsCallBack(long tempSoundId) {
            this.tempSoundId = tempSoundId;
        }

        @Override
        public void onSoundDetailsUploaded(long soundId) {
            // The files are renamed first, because uploadSoundImage looks them up under the new
            // server id.
            renameTempFiles(tempSoundId, soundId);
            uploadSoundImage(soundId);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            // TODO log error?
            decrementUploadCount();
        }

        @Override
        public void onUserNotLoggedIn() {
            // uploadCount--
            decrementUploadCount();
        }

    }

}
