/*
 * Supplies the favourite-sounds list to the shared sound-list presenter by casting the inherited
 * use case to ListFavouriteSoundsUseCase and passing it the search text and inherited callback.
 */
package hu.elrodex.android.motosound.presentation.presenter.sound;

import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListFavouriteSoundsUseCase;
import hu.elrodex.android.motosound.presentation.presenter.SoundListPresenter;

public class FavouriteSoundListPresenter extends SoundListPresenter {

    public FavouriteSoundListPresenter(ListSoundsUseCase listSoundsUseCase) {
        super(listSoundsUseCase);
    }

    /**
     * Works only when the constructor received a ListFavouriteSoundsUseCase; any other
     * implementation makes this cast throw ClassCastException.
     */
    @Override
    protected void getSoundList(String searchText) {
        ((ListFavouriteSoundsUseCase) listSoundsUseCase).execute(searchText, listSoundCallback);
    }

}
