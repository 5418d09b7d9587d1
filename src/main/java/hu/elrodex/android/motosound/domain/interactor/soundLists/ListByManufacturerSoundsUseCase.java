/*
 * Contract for a search-text listing narrowed to one Model; the implementation queries sounds by
 * that bike model.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;

public interface ListByManufacturerSoundsUseCase extends ListSoundsUseCase {
    void execute(String searchText, Model model, Callback callback);
}
