/*
 * Contract for starting a sound listing filtered by a search text; the implementation serves it
 * from the repository's best-sounds query.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;

public interface ListBestSoundsUseCase extends ListSoundsUseCase {
    void execute(String searchText, Callback callback);
}
