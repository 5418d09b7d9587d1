/*
 * Submits a user's rating of a sound to SoundRepository and returns the weighted rate it reports.
 * execute captures the logged-in user id, rating, sound id and callback into fields and hands this
 * instance to backgroundExecute. run passes them to rateSound with mRateSoundCallback, which
 * forwards either the weighted rate or the error to the caller's Callback through postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

/**
 * Interactor implementation for rating a sound.
 */
public class RateSoundUseCaseImpl extends BaseUseCase implements RateSoundUseCase {
    private long userId;
    private int rating;
    private long soundId;
    private Callback callback;

    private final SoundRepository mSoundRepository;
    private final LocalDataRepository localDataRepository;

    public RateSoundUseCaseImpl(SoundRepository soundRepository,
                                LocalDataRepository localDataRepository,
                                ThreadExecutor executor,
                                PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        mSoundRepository = soundRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(int rating, long soundId, Callback callback) {
        // The user id is read here on the calling thread, straight from LocalDataRepository rather
        // than through LoginService. No not-logged-in check follows, so whatever value it returns
        // goes to rateSound unchanged.
        this.userId = localDataRepository.getLoggedInUserId();
        this.rating = rating;
        this.soundId = soundId;
        this.callback = callback;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        mSoundRepository.rateSound(userId, rating, soundId, mRateSoundCallback);
    }

    private SoundRepository.RateSoundCallback mRateSoundCallback = new SoundRepository.RateSoundCallback() {
        @Override
        public void onSoundRated(int weightedRate) {
            // The weighted rate is passed on exactly as the repository reported it; no computation
            // happens in this class.
            notifySuccessRating(weightedRate);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifySuccessRating(final int weightedRate) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSoundRated(weightedRate);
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
