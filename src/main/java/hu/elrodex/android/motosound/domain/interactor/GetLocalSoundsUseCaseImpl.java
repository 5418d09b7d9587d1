/*
 * Loads the logged-in user's local sounds. execute only stores the callback and passes itself to
 * backgroundExecute. run reads the user id from LocalDataRepository and passes it, with a reusable
 * repository callback, to SoundRepository.getLocalSounds. The list or ErrorBundle that callback
 * receives is forwarded via postExecute to the caller's callback.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

import java.util.List;

public class GetLocalSoundsUseCaseImpl extends BaseUseCase implements GetLocalSoundsUseCase {

    private final LocalDataRepository localDataRepository;
    private final SoundRepository soundRepository;

    private Callback callback;

    public GetLocalSoundsUseCaseImpl(LocalDataRepository localDataRepository,
                                     SoundRepository soundRepository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.localDataRepository = localDataRepository;
        this.soundRepository = soundRepository;
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        // The user id is read from LocalDataRepository inside run, with no LoginService lookup, so
        // this use case has no not-logged-in outcome; the id is read on the background path rather
        // than when execute is called.
        soundRepository.getLocalSounds(localDataRepository.getLoggedInUserId(), getLocalSoundsCallback);
    }

    private final SoundRepository.GetLocalSoundsCallback getLocalSoundsCallback = new SoundRepository.GetLocalSoundsCallback() {

        @Override
        public void onLocalSoundsLoaded(List<Sound> localSounds) {
            notifyLocalSoundsLoaded(localSounds);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    /**
     * The list is handed to the caller exactly as the repository supplied it.
     */
    private void notifyLocalSoundsLoaded(final List<Sound> localSounds) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onLocalSoundsLoaded(localSounds);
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
