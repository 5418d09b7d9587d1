/*
 * Supplies the latest-sounds list to the shared sound-list presenter by casting the inherited use
 * case to ListLatestSoundsUseCase and passing it the search text and inherited callback.
 */
package hu.elrodex.android.motosound.presentation.presenter.sound;

import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListLatestSoundsUseCase;
import hu.elrodex.android.motosound.presentation.presenter.SoundListPresenter;

public class LatestSoundListPresenter extends SoundListPresenter {

    public LatestSoundListPresenter(ListSoundsUseCase listSoundsUseCase) {
        super(listSoundsUseCase);
    }

    /**
     * The constructor must receive a ListLatestSoundsUseCase; any other ListSoundsUseCase fails
     * this cast with ClassCastException.
     */
    @Override
    protected void getSoundList(String searchText) {
        ((ListLatestSoundsUseCase) listSoundsUseCase).execute(searchText, listSoundCallback);
    }

}
