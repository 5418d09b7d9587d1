/*
 * Contract for listing the logged-in user's favourite sounds, filtered by a search text.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;

public interface ListFavouriteSoundsUseCase extends ListSoundsUseCase {
    void execute(String searchText, Callback callback);
}
