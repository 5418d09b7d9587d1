/*
 * Uploads a sound's details for a logged-in user. execute first asks LoginService for the
 * logged-in user id. If that throws LoggedInUserNotFoundException, the caller gets
 * onUserNotLoggedIn via postExecute and no upload starts. Otherwise this object goes to
 * backgroundExecute, and run() calls soundRepository.uploadSoundDetails. The repository's answer
 * is re-posted to the caller as either a sound id or an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

/**
 * Domain layer interactor impl for uploading sound details.
 */
public class UploadSoundDetailsUseCaseImpl extends BaseUseCase implements UploadSoundDetailsUseCase {

    private final SoundRepository soundRepository;
    private final LocalDataRepository localDataRepository;

    private Sound sound;
    /**
     * sound and callback are set before the login check, so even the not-logged-in path overwrites
     * them for this instance.
     */
    private Callback callback;

    private final SoundRepository.UploadSoundDetailsCallback uploadSoundDetailsCallback = new SoundRepository.UploadSoundDetailsCallback() {
        @Override
        public void onSoundDetailsUploaded(long soundId) {
            // The id comes from the repository's callback; the Sound passed to execute is not
            // updated with it here.
            notifySoundDetailsUploaded(soundId);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    /**
     * localDataRepository serves the login check in execute().
     */
    public UploadSoundDetailsUseCaseImpl(SoundRepository soundRepository, LocalDataRepository localDataRepository, ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.soundRepository = soundRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(Sound sound, Callback callback) {
        this.sound = sound;
        this.callback = callback;

        try {
            // The returned id is not kept; the call only checks that a user is logged in, since a
            // missing user surfaces as the exception.
            LoginService.getInstance(localDataRepository).getLoggedInUserId();
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            // The not-logged-in result is also posted rather than called directly, so callers
            // receive every outcome the same way.
            postExecute(new Runnable() {
                @Override
                public void run() {
                    callback.onUserNotLoggedIn();
                }
            });
        }
    }

    @Override
    public void run() {
        // Runs on the executor thread, only after execute() found a logged-in user.
        soundRepository.uploadSoundDetails(sound, uploadSoundDetailsCallback);
    }

    private void notifySoundDetailsUploaded(final long soundId) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSoundDetailsUploaded(soundId);
            }
        });
    }

    private void notifyError(final ErrorBundle errorBundle) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorBundle);
            }
        });
    }
}
