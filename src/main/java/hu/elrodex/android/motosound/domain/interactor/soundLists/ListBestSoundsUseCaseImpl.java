/*
 * Lists sounds through SoundRepository.getBestSounds in two steps. First, execute stores the
 * search text and the caller's callback in inherited fields and passes this object to the base
 * class's backgroundExecute. Later, run reads searchText back from that field to query the
 * repository. Results are handed to the inherited getSoundListCallback, not directly to the stored
 * callback, so any forwarding between the two happens in the base class.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

public class ListBestSoundsUseCaseImpl extends ListSoundsUseCaseImpl implements ListBestSoundsUseCase {

    public ListBestSoundsUseCaseImpl(SoundRepository soundRepository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        super(soundRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Both fields must be written before backgroundExecute, because run takes its input only from
     * them.
     */
    @Override
    public void execute(String searchText, Callback callback) {
        this.callback = callback;
        this.searchText = searchText;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        soundRepository.getBestSounds(searchText, getSoundListCallback);
    }
}
