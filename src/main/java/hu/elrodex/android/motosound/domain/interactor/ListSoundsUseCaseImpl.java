/*
 * Abstract base for sound-list queries. It owns the SoundRepository, the shared
 * getSoundListCallback adapter and the delivery of results, while each subclass supplies run. The
 * repository callback has two success paths, a load and an update, and each is posted to the
 * caller together with the current searchText. Errors take the same postExecute route.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

import java.util.Collection;

public abstract class ListSoundsUseCaseImpl extends BaseUseCase implements ListSoundsUseCase {

    protected final SoundRepository soundRepository;

    /**
     * Read when a notification Runnable runs, not when the repository answered, so the caller gets
     * the value this field holds at delivery time. Subclasses must set it and callback before
     * results arrive.
     */
    protected String searchText;
    protected Callback callback;

    protected SoundRepository.GetSoundListCallback getSoundListCallback = new SoundRepository.GetSoundListCallback() {
        @Override
        public void onSoundsLoaded(Collection<Sound> sounds) {
            notifySoundsLoaded(sounds);
        }

        @Override
        public void onSoundsUpdated(Collection<Sound> sounds) {
            notifySoundsUpdated(sounds);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public ListSoundsUseCaseImpl(SoundRepository soundRepository,
                                 ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.soundRepository = soundRepository;
    }

    /**
     * Re-declared abstract so that every subclass must choose the repository query. Passing
     * getSoundListCallback to that query is what routes results to the notify methods below.
     */
    @Override
    public abstract void run();

    private void notifySoundsLoaded(final Collection<Sound> sounds) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSoundsLoaded(sounds, searchText);
            }
        });
    }

    /**
     * Kept separate from notifySoundsLoaded, so the caller receives updates through
     * onSoundsUpdated, not onSoundsLoaded.
     */
    private void notifySoundsUpdated(final Collection<Sound> sounds) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onSoundsUpdated(sounds, searchText);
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
