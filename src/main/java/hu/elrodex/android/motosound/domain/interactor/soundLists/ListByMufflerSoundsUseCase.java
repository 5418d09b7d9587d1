/*
 * Contract for a search-text listing narrowed to one MufflerBrand; the implementation queries
 * sounds by that muffler brand.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;

public interface ListByMufflerSoundsUseCase extends ListSoundsUseCase {
    void execute(String searchText, MufflerBrand mufflerBrand, Callback callback);
}
