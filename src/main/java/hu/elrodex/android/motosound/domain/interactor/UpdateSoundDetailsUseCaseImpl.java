/*
 * Updates a sound's details. execute saves the sound and callback in fields and passes this object
 * to backgroundExecute, and run() forwards them to soundRepository.updateSoundDetails. The
 * repository reports through updateSoundDetailsCallback, and each outcome is re-posted with
 * postExecute to the caller's Callback: success with no payload, failure with its ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

/**
 * Domain layer interactor impl for updating sound details.
 */
public class UpdateSoundDetailsUseCaseImpl extends BaseUseCase implements UpdateSoundDetailsUseCase {

    private final SoundRepository soundRepository;

    private Sound sound;
    /**
     * These fields carry one request from execute to run and the notify methods, so calling
     * execute again before they finish replaces them.
     */
    private Callback callback;

    /**
     * Created once per instance and reused for every request, so it reaches the caller only
     * through whatever the callback field holds when the posted Runnable runs.
     */
    private final SoundRepository.UpdateSoundDetailsCallback updateSoundDetailsCallback = new SoundRepository.UpdateSoundDetailsCallback() {
        @Override
        public void onSoundDetailsUpdated() {
            notifySoundDetailsUpdated();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public UpdateSoundDetailsUseCaseImpl(SoundRepository soundRepository, ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.soundRepository = soundRepository;
    }

    @Override
    public void execute(Sound sound, Callback callback) {
        this.sound = sound;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        soundRepository.updateSoundDetails(sound, updateSoundDetailsCallback);
    }

    private void notifySoundDetailsUpdated() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSoundDetailsUpdated();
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
