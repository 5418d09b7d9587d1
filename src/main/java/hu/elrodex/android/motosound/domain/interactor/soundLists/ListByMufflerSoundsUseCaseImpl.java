/*
 * Lists the sounds that match a search text and belong to one MufflerBrand. execute records the
 * brand, callback and search text in fields, then passes this object to backgroundExecute. run
 * reads those fields and calls getSoundsByMuffler, so the assignments must come before scheduling.
 * The repository reports to the inherited getSoundListCallback.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

public class ListByMufflerSoundsUseCaseImpl extends ListSoundsUseCaseImpl implements ListByMufflerSoundsUseCase {

    /**
     * Set per execute call and consumed only by run; a later call replaces the value.
     */
    private MufflerBrand mufflerBrand;

    public ListByMufflerSoundsUseCaseImpl(SoundRepository soundRepository,
                                          ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        super(soundRepository, threadExecutor, postExecutionThread);
    }

    @Override
    public void execute(String searchText, MufflerBrand mufflerBrand, Callback callback) {
        this.mufflerBrand = mufflerBrand;
        this.callback = callback;
        this.searchText = searchText;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        soundRepository.getSoundsByMuffler(searchText, mufflerBrand, getSoundListCallback);
    }
}
