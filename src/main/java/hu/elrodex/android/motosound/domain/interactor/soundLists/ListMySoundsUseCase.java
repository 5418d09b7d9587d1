/*
 * Contract for listing sounds tied to the logged-in user's id, filtered by a search text.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;

public interface ListMySoundsUseCase extends ListSoundsUseCase {
    void execute(String searchText, Callback callback);
}
