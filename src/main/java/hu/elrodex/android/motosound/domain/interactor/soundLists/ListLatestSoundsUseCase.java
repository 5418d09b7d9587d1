/*
 * Contract for a search-text listing that the implementation serves from the repository's
 * latest-sounds query.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;

public interface ListLatestSoundsUseCase extends ListSoundsUseCase {
    void execute(String searchText, Callback callback);
}
