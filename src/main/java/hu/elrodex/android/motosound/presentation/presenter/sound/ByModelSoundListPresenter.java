/*
 * Supplies a sound list restricted to one Model to the shared sound-list presenter, forwarding the
 * search text, the stored model and the inherited callback to a ListByManufacturerSoundsUseCase.
 */
package hu.elrodex.android.motosound.presentation.presenter.sound;

import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListByManufacturerSoundsUseCase;
import hu.elrodex.android.motosound.presentation.presenter.SoundListPresenter;

public class ByModelSoundListPresenter extends SoundListPresenter {

    /**
     * Set once in the constructor and passed unchanged to every request, so all searches from this
     * presenter stay within the same model.
     */
    private Model model;

    public ByModelSoundListPresenter(ListSoundsUseCase listSoundsUseCase, Model model) {
        super(listSoundsUseCase);
        this.model = model;
    }

    /**
     * The caller must have passed a ListByManufacturerSoundsUseCase to the constructor; otherwise
     * this cast throws ClassCastException when the list is loaded.
     */
    @Override
    protected void getSoundList(String searchText) {
        ((ListByManufacturerSoundsUseCase) listSoundsUseCase).execute(searchText, model,
                listSoundCallback);
    }

}
