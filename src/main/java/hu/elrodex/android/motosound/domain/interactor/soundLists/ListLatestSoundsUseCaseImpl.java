/*
 * Lists sounds through SoundRepository.getLatestSounds. execute stores the search text and
 * callback in inherited fields and passes this object to backgroundExecute. run then reads
 * searchText from that field for the query. No user id or filter object is involved, so run cannot
 * fail before the repository call. Results are delivered to the inherited getSoundListCallback.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

public class ListLatestSoundsUseCaseImpl extends ListSoundsUseCaseImpl implements ListLatestSoundsUseCase {

    public ListLatestSoundsUseCaseImpl(SoundRepository soundRepository,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        super(soundRepository, threadExecutor, postExecutionThread);
    }

    @Override
    public void execute(String searchText, Callback callback) {
        this.callback = callback;
        this.searchText = searchText;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        soundRepository.getLatestSounds(searchText, getSoundListCallback);
    }
}
