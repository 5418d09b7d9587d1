/*
 * Supplies a sound list filtered by one MufflerBrand to the shared sound-list presenter,
 * forwarding the search text, the stored brand and the inherited callback to a
 * ListByMufflerSoundsUseCase.
 */
package hu.elrodex.android.motosound.presentation.presenter.sound;

import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListByMufflerSoundsUseCase;
import hu.elrodex.android.motosound.presentation.presenter.SoundListPresenter;

public class ByMufflerSoundListPresenter extends SoundListPresenter {

    /**
     * Fixed at construction and sent with every search, so a new presenter is needed to list
     * another brand.
     */
    private MufflerBrand mufflerBrand;

    public ByMufflerSoundListPresenter(ListSoundsUseCase listSoundsUseCase, MufflerBrand mufflerBrand) {
        super(listSoundsUseCase);
        this.mufflerBrand = mufflerBrand;
    }

    /**
     * The use case given to the constructor must be a ListByMufflerSoundsUseCase, or this cast
     * throws ClassCastException; results come back through the inherited listSoundCallback.
     */
    @Override
    protected void getSoundList(String searchText) {
        ((ListByMufflerSoundsUseCase) listSoundsUseCase).execute(searchText, mufflerBrand,
                listSoundCallback);
    }

}
