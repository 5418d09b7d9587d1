package hu.elrodex.android.motosound.presentation.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import hu.elrodex.android.motosound.data.exception.SoundDetailsUploadFailedException;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.ImageRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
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
import hu.elrodex.android.motosound.presentation.model.UploadSoundModel;

import java.io.File;

/**
 * The sound upload service. Uploads sound details, image and sound data to the server.
 */
public class UploadSoundService extends IntentService {

    /**
     * Extra key under which the caller must put a serializable UploadSoundModel; onHandleIntent
     * casts it without a check.
     */
    public static final String SOUND = "hu.elrodex.android.motosound.presentation.service.UploadService.SOUND";

    public static final String DETAILS_UPLOADED_BROADCAST = "hu.elrodex.android.motosound.presentation.service.DETAILS_UPLOADED_BROADCAST";
    /**
     * One shared Intent per broadcast, reused for every upload, so none of them carries the sound
     * id or any extras.
     */
    private static Intent detailsUploadedBroadcast = new Intent(DETAILS_UPLOADED_BROADCAST);
    public static final String IMAGE_UPLOADED_BROADCAST = "hu.elrodex.android.motosound.presentation.service.IMAGE_UPLOADED_BROADCAST";
    private static Intent imageUploadedBroadcast = new Intent(IMAGE_UPLOADED_BROADCAST);
    public static final String SOUND_UPLOADED_BROADCAST = "hu.elrodex.android.motosound.presentation.service.SOUND_UPLOADED_BROADCAST";
    private static Intent soundUploadedBroadcast = new Intent(SOUND_UPLOADED_BROADCAST);

    public static final String DETAILS_UPLOAD_ERROR_BROADCAST = "hu.elrodex.android.motosound.presentation.service.DETAILS_UPLOAD_ERROR_BROADCAST";
    private static Intent detailsUploadErrorBroadcast = new Intent(DETAILS_UPLOAD_ERROR_BROADCAST);
    public static final String IMAGE_UPLOAD_ERROR_BROADCAST = "hu.elrodex.android.motosound.presentation.service.IMAGE_UPLOAD_ERROR_BROADCAST";
    private static Intent imageUploadErrorBroadcast = new Intent(IMAGE_UPLOAD_ERROR_BROADCAST);
    public static final String SOUND_UPLOAD_ERROR_BROADCAST = "hu.elrodex.android.motosound.presentation.service.SOUND_UPLOAD_ERROR_BROADCAST";
    private static Intent soundUploadErrorBroadcast = new Intent(SOUND_UPLOAD_ERROR_BROADCAST);

    private static final String SERVICE_NAME = "UploadService";

    private UploadSoundModel soundModel;

    /**
     * Only the details callback reports a missing login, and it reports it as a details upload
     * error.
     */
    private final UploadSoundDetailsUseCase.Callback uploadSoundDetailsCallback =
            new UploadSoundDetailsUseCase.Callback() {
                @Override
                public void onSoundDetailsUploaded(long soundId) {
                    soundDetailsUploadSuccess(soundId);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    soundDetailsUploadFailed(errorBundle);
                }

                @Override
                public void onUserNotLoggedIn() {
                    sendLocalBroadcast(detailsUploadErrorBroadcast);
                }
            };

    private final UploadSoundImageUseCase.Callback uploadSoundImageCallback =
            new UploadSoundImageUseCase.Callback() {
                @Override
                public void onSoundImageUploaded(long soundId) {
                    soundImageUploadSuccess(soundId);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    soundImageUploadFailed(errorBundle);
                }
            };

    private final UploadSoundDataUseCase.Callback uploadSoundDataCallback =
            new UploadSoundDataUseCase.Callback() {
                @Override
                public void onSoundDataUploaded(long soundId) {
                    soundDataUploadSuccess(soundId);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    soundDataUploadFailed(errorBundle);
                }
            };

    /**
     * Every dependency is taken from singletons when the instance is created, so the use cases
     * share executors and repositories with the rest of the app.
     */
    private final ThreadExecutor threadExecutor = JobExecutor.getInstance();
    private final PostExecutionThread postExecutionThread = UIThread.getInstance();
    private final LocalDataRepository localDataRepository = LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory());
    private final SoundRepository soundRepository = SoundRepositoryImpl.getInstance();
    private final ImageRepository imageRepository = ImageRepositoryImpl.getInstance();

    private final UploadSoundDetailsUseCase uploadSoundDetailsUseCase =
            new UploadSoundDetailsUseCaseImpl(soundRepository, localDataRepository, threadExecutor, postExecutionThread);

    private final UploadSoundImageUseCase uploadSoundImageUseCase =
            new UploadSoundImageUseCaseImpl(imageRepository, threadExecutor, postExecutionThread);

    private final UploadSoundDataUseCase uploadSoundDataUseCase =
            new UploadSoundDataUseCaseImpl(soundRepository, threadExecutor, postExecutionThread);

    public UploadSoundService() {
        super(SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The model is kept in a field because the callbacks, which run later, read and replace
        // its files; a second intent overwrites it for the first upload too.
        soundModel = (UploadSoundModel) intent.getSerializableExtra(SOUND);
        User loggedInUser = new User();
        loggedInUser.setId(LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()).getLoggedInUserId());
        // The user carries only the logged-in id read from local data.
        Sound sound = convertSoundModel(soundModel);
        sound.setUser(loggedInUser);

        if (MotosoundApp.DEBUG) Log.i("UploadSoundService", "created = " + sound.getCreated());
        // Starts the chain: details first, then the image if its file exists, then the sound data;
        // each step is started from the previous step's success callback.
        uploadSoundDetails(sound);
    }

    /**
     * Uploads the sound details of the given sound.
     *
     * @param sound The sound to be uploaded.
     */
    private void uploadSoundDetails(Sound sound) {
        uploadSoundDetailsUseCase.execute(sound, uploadSoundDetailsCallback);
    }

    /**
     * Uploads the sound data of the current sound.
     *
     * @param soundId The id of the sound whose data to upload.
     */
    private void uploadSoundData(long soundId) {
        uploadSoundDataUseCase.execute(soundId, soundModel.getSoundData(), uploadSoundDataCallback);
    }

    /**
     * Uploads the sound image of the given sound.
     *
     * @param soundId The id of the sound whose image to upload.
     */
    private void uploadSoundImage(long soundId) {
        uploadSoundImageUseCase.execute(soundId, soundModel.getSoundImage(), uploadSoundImageCallback);
    }

    /**
     * Checks if the current sound's sound image exists or not.
     *
     * @return True if the image exists, false otherwise.
     */
    private boolean isSoundImageExists() {
        return soundModel.getSoundImage() != null && soundModel.getSoundImage().exists();
    }

    /**
     * Checks if the current sound's data exists or not.
     *
     * @return True if the data exists, false otherwise.
     */
    private boolean isSoundDataExists() {
        return soundModel.getSoundData() != null && soundModel.getSoundData().exists();
    }

    /**
     * Converts a {@link UploadSoundModel} to a {@link Sound} domain model.
     *
     * @param model The model to be converted.
     *
     * @return The converted domain model.
     */
    private Sound convertSoundModel(UploadSoundModel model) {
        Sound result = new Sound();
        result.setModel(model.getModel());
        result.setMufflerBrand(model.getMufflerBrand());

        // Both ternaries give back the value they test, so year 0 and a null comment pass through
        // unchanged.
        int year = model.getYear() != 0 ? model.getYear() : 0;
        result.setYear(year);

        String comment = model.getComment() != null ? model.getComment() : null;
        result.setNote(comment);

        result.setCreated(model.getCreated());

        return result;
    }

    /**
     * Handles the sound details upload success.
     *
     * @param soundId The id of the uploaded sound details.
     */
    private void soundDetailsUploadSuccess(long soundId) {
        sendLocalBroadcast(detailsUploadedBroadcast);

        renameTempFiles(soundId);

        if (isSoundImageExists()) {
            uploadSoundImage(soundId);
        } else {
            uploadSoundData(soundId);
        }
    }

    /**
     * Handles the sound details upload failure.
     *
     * @param errorBundle The error.
     */
    private void soundDetailsUploadFailed(ErrorBundle errorBundle) {
        // Expects the exception in the bundle to be a SoundDetailsUploadFailedException; any other
        // type fails the cast here.
        sendLocalBroadcast(detailsUploadErrorBroadcast);

        SoundDetailsUploadFailedException e = (SoundDetailsUploadFailedException) errorBundle.getException();
        // Even on failure the temp files get a temporary id in their names, so the next upload
        // does not reuse the same file names.
        renameTempFiles(e.getTemporarySoundId());
    }

    /**
     * Renames the temporary file names of the actual sound upload before using them again.
     *
     * @param soundId The id of the just submitted sound.
     */
    private void renameTempFiles(long soundId) {
        renameSoundDataFile(soundId);
        renameSoundImageFile(soundId);
    }

    /**
     * Renames the temporary sound image file before using it again.
     *
     * @param soundId The id of the just submitted sound.
     */
    private void renameSoundImageFile(long soundId) {
        if (isSoundImageExists()) {
            // rename the sound image before using
            File renamedSoundImageFile = new File(MotosoundFileSystem.getInstance().getImagesTempDir(), "sound_" + soundId);
            // The result of renameTo is ignored, so the model points at the new path even if the
            // rename failed.
            soundModel.getSoundImage().renameTo(renamedSoundImageFile);
            soundModel.setSoundImage(renamedSoundImageFile);
        }
    }

    /**
     * Renames the temporary sound data file before using it again.
     *
     * @param soundId The id of the just submitted sound.
     */
    private void renameSoundDataFile(long soundId) {
        if (isSoundDataExists()) {
            // rename the sound data before using
            File renamedSoundDataFile = new File(MotosoundFileSystem.getInstance().getSoundsTempDir(), "tmp_" + soundId + ".m4a");
            soundModel.getSoundData().renameTo(renamedSoundDataFile);
            soundModel.setSoundData(renamedSoundDataFile);
        }
    }

    /**
     * Handles the sound image upload success.
     *
     * @param soundId The id of the uploaded sound.
     */
    private void soundImageUploadSuccess(long soundId) {
        sendLocalBroadcast(imageUploadedBroadcast);

        // we don't need this file anymore
        soundModel.getSoundImage().delete();
        uploadSoundData(soundId);
    }

    /**
     * Handles the sound image upload error.
     *
     * @param errorBundle The error.
     */
    private void soundImageUploadFailed(ErrorBundle errorBundle) {
        sendLocalBroadcast(imageUploadErrorBroadcast);
        // TODO rename temp files if upload error?
    }

    /**
     * Handles the sound data upload success.
     *
     * @param soundId The id of the uploaded sound.
     */
    private void soundDataUploadSuccess(long soundId) {
        sendLocalBroadcast(soundUploadedBroadcast);

        // After success the data file moves from the temp dir to the sounds dir as "<id>.m4a", for
        // example "42.m4a"; the rename result is not checked.
        File uploadedSound = soundModel.getSoundData();
        uploadedSound.renameTo(new File(MotosoundFileSystem.getInstance().getSoundsDir(), soundId + ".m4a"));
    }

    /**
     * Handles the sound data upload error.
     *
     * @param errorBundle The error.
     */
    private void soundDataUploadFailed(ErrorBundle errorBundle) {
        // Only broadcasts the error; the data file keeps its "tmp_<id>.m4a" name.
        sendLocalBroadcast(soundUploadErrorBroadcast);
        // TODO rename temp files if upload error?
    }

    private void sendLocalBroadcast(Intent intent) {
        // Local broadcasts stay inside this app's process, so only receivers registered with
        // LocalBroadcastManager get them.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
