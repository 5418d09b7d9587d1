/*
 * Marks a sound as a favourite of the logged-in user, or removes it, through SoundRepository.
 * execute keeps the callback, looks up the user id through LoginService, and only then stores the
 * flag and sound id and hands this instance to backgroundExecute. run passes all four values to
 * setSoundAsFavourite with setFavouriteSoundCallback. Success carries the isFavourite value the
 * repository reports rather than the requested flag, and every outcome reaches the Callback
 * through postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

/**
 * Interactor implementation responsible for setting/removing sound from favourites.
 */
public class SetSoundAsFavouriteUseCaseImpl extends BaseUseCase implements SetSoundAsFavouriteUseCase {
    private long userId;
    private boolean favorite;
    private long soundId;
    private Callback callback;

    private SoundRepository soundRepository;
    private LocalDataRepository localDataRepository;

    public SetSoundAsFavouriteUseCaseImpl(SoundRepository soundRepository,
                                          LocalDataRepository localDataRepository,
                                          ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.soundRepository = soundRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(boolean favorite, long soundId, Callback callback) {
        // The fields other than callback are assigned inside the try; on the not-logged-in path
        // the callback gets the error.
        this.callback = callback;
        // This Callback has no not-logged-in method, so a missing user is turned into an
        // ErrorBundle by the inherited errorBundle method. It is then delivered through onError,
        // the same path that repository errors take.
        try {
            // The lookup runs on the calling thread before backgroundExecute, so on failure
            // backgroundExecute is not called and favorite and soundId keep whatever values they
            // held before.
            userId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            this.favorite = favorite;
            this.soundId = soundId;
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            // No logged in user: the request is dropped and the error reported
            notifyError(errorBundle(e));
        }
    }

    @Override
    public void run() {
        soundRepository.setSoundAsFavourite(userId, favorite, soundId, setFavouriteSoundCallback);
    }

    private SoundRepository.SetFavouriteSoundCallback setFavouriteSoundCallback = new SoundRepository.SetFavouriteSoundCallback() {
        @Override
        public void onFavouriteSet(boolean isFavourite) {
            // The value forwarded is the repository's, not the stored favorite field.
            notifyFavouriteSet(isFavourite);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifyFavouriteSet(final boolean isFavourite) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(isFavourite);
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
