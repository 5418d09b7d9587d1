/*
 * Loads the details of one sound from SoundRepository and delivers either the sound or an error to
 * a Callback the caller supplies. execute records the sound id and the callback, then hands this
 * object to backgroundExecute. run calls getSound with the stored id and the getSoundCallback
 * adapter, and the adapter's methods post the caller notification through postExecute.
 * soundRepository, soundId and getSoundCallback are protected, so a subclass can replace run with
 * a different repository query and keep the same notification path.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

public class GetSoundUseCaseImpl extends BaseUseCase implements GetSoundUseCase {

    protected final SoundRepository soundRepository;

    protected long soundId;
    private Callback callback;

    /**
     * The adapter is created once per instance. A subclass passes this same adapter, so its
     * results reach the caller's Callback through the same notify methods.
     */
    protected SoundRepository.GetSoundCallback getSoundCallback = new SoundRepository.GetSoundCallback() {
        @Override
        public void onSoundLoaded(Sound sound) {
            notifySoundDetialsLoaded(sound);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public GetSoundUseCaseImpl(SoundRepository soundRepository,
                               ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.soundRepository = soundRepository;
    }

    @Override
    public void execute(long soundId, Callback callback) {
        // These are stored before backgroundExecute because run and the posted Runnables read
        // these fields, not parameters.
        this.soundId = soundId;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        soundRepository.getSound(soundId, getSoundCallback);
    }

    private void notifySoundDetialsLoaded(final Sound sound) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSoundLoaded(sound);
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
