/*
 * Lists the sounds for one bike Model that match a search text. execute stores the model, callback
 * and search text in fields, then hands this object to backgroundExecute. run passes the stored
 * values to getSoundsByBikeModel, so every field has to be set before the work is scheduled.
 * Results and errors reach the inherited getSoundListCallback.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

public class ListByManufacturerSoundsUseCaseImpl extends ListSoundsUseCaseImpl implements ListByManufacturerSoundsUseCase {

    /**
     * Written by each execute call and read only in run, so it always holds the model from the
     * most recent call.
     */
    private Model model;

    public ListByManufacturerSoundsUseCaseImpl(SoundRepository soundRepository,
                                               ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {
        super(soundRepository, threadExecutor, postExecutionThread);
    }

    @Override
    public void execute(String searchText, Model model, Callback callback) {
        this.model = model;
        this.callback = callback;
        this.searchText = searchText;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        soundRepository.getSoundsByBikeModel(searchText, model, getSoundListCallback);
    }
}
