/*
 * Deletes a sound through SoundRepository. execute stores the id and callback, then passes itself
 * to backgroundExecute; run hands the id and a fixed repository callback to deleteSound. That
 * callback forwards success or the repository's ErrorBundle to the notify methods, which deliver
 * them to the caller's callback via postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

public class DeleteSoundUseCaseImpl extends BaseUseCase implements DeleteSoundUseCase {

    private final SoundRepository soundRepository;

    private DeleteSoundUseCase.Callback callback;

    private int soundId;

    public DeleteSoundUseCaseImpl(SoundRepository soundRepository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.soundRepository = soundRepository;
    }

    @Override
    public void execute(int soundId, DeleteSoundUseCase.Callback callback) {
        // Both fields must be set before backgroundExecute, since run and the posted notifications
        // read them.
        this.soundId = soundId;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        soundRepository.deleteSound(soundId, deleteSoundCallback);
    }

    /**
     * Created once per instance and reused for every request; it carries no request data, so
     * results are routed only by the current callback field.
     */
    private final SoundRepository.DeleteSoundCallback deleteSoundCallback = new SoundRepository.DeleteSoundCallback() {

        @Override
        public void onSoundDeleted() {
            notifyDeleteSoundSuccess();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifyDeleteSoundSuccess() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSoundDeleted();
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
