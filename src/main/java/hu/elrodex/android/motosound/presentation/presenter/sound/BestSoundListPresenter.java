/*
 * Supplies the best-sounds list to the shared sound-list presenter by casting the inherited use
 * case to ListBestSoundsUseCase and passing it the search text and the inherited callback.
 */
package hu.elrodex.android.motosound.presentation.presenter.sound;

import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListBestSoundsUseCase;
import hu.elrodex.android.motosound.presentation.presenter.SoundListPresenter;

public class BestSoundListPresenter extends SoundListPresenter {

    public BestSoundListPresenter(ListSoundsUseCase listSoundsUseCase) {
        super(listSoundsUseCase);
    }

    /**
     * The constructor accepts any ListSoundsUseCase, so the caller must pass a
     * ListBestSoundsUseCase; any other implementation makes this cast throw ClassCastException on
     * the first list request.
     */
    @Override
    protected void getSoundList(String searchText) {
        ((ListBestSoundsUseCase) listSoundsUseCase).execute(searchText, listSoundCallback);
    }

}
