/*
 * Looks up whether a sound is marked favourite for the logged-in user. execute reads the user id
 * straight from LocalDataRepository, stores it with the sound id and callback, and passes itself
 * to backgroundExecute. run asks SoundRepository for the state of that user and sound pair. The
 * boolean or ErrorBundle from the repository callback reaches the caller's callback through
 * postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

public class GetSoundFavouriteStateUseCaseImpl extends BaseUseCase implements GetSoundFavouriteStateUseCase {

    private LocalDataRepository localDataRepository;
    private SoundRepository soundRepository;

    private GetSoundFavouriteStateUseCase.Callback callback;

    private long userId;
    private long soundId;

    public GetSoundFavouriteStateUseCaseImpl(LocalDataRepository localDataRepository,
                                             SoundRepository soundRepository,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.localDataRepository = localDataRepository;
        this.soundRepository = soundRepository;
    }

    @Override
    public void execute(long soundId, GetSoundFavouriteStateUseCase.Callback callback) {
        // Read on the calling thread without the LoginService check that other use cases make, so
        // there is no not-logged-in outcome; whatever id the repository returns is passed on.
        userId = localDataRepository.getLoggedInUserId();
        this.soundId = soundId;
        this.callback = callback;

        backgroundExecute(this);
    }


    @Override
    public void run() {
        soundRepository.getSoundFavouriteState(userId, soundId, getSoundFavouriteStateCallback);
    }

    private SoundRepository.GetSoundFavouriteStateCallback getSoundFavouriteStateCallback =
            new SoundRepository.GetSoundFavouriteStateCallback() {
                @Override
                public void onFavouriteStateLoaded(boolean isFavourite) {
                    notifyFavouriteStateLoaded(isFavourite);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    notifyError(errorBundle);
                }
            };

    /**
     * The boolean is captured in a final parameter, so the posted Runnable sees this call's value:
     * true stays true even if another result arrives later.
     */
    private void notifyFavouriteStateLoaded(final boolean favourite) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onFavouriteStateLoaded(favourite);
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
