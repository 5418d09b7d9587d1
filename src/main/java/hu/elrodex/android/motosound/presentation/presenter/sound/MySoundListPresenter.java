/*
 * Supplies the user's own sounds to the shared sound-list presenter by casting the inherited use
 * case to ListMySoundsUseCase and passing it the search text and callback.
 */
package hu.elrodex.android.motosound.presentation.presenter.sound;

import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListMySoundsUseCase;
import hu.elrodex.android.motosound.presentation.presenter.SoundListPresenter;

public class MySoundListPresenter extends SoundListPresenter {

    public MySoundListPresenter(ListSoundsUseCase listSoundsUseCase) {
        super(listSoundsUseCase);
    }

    /**
     * Requires a ListMySoundsUseCase from the constructor; another implementation makes this cast
     * throw ClassCastException.
     */
    @Override
    protected void getSoundList(String searchText) {
        ((ListMySoundsUseCase) listSoundsUseCase).execute(searchText, listSoundCallback);
    }

}
