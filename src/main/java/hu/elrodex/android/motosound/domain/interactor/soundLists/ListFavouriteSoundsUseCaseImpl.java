/*
 * Lists the logged-in user's favourite sounds that match a search text. execute only stores the
 * search text and callback, then hands this object to backgroundExecute. The user id is looked up
 * inside run, through a LoginService obtained from the LocalDataRepository, so the lookup happens
 * when the scheduled work runs, not when execute is called. Both a found list and a missing-user
 * error end up at the inherited getSoundListCallback.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

public class ListFavouriteSoundsUseCaseImpl extends ListSoundsUseCaseImpl implements ListFavouriteSoundsUseCase {

    /**
     * Handed to LoginService.getInstance on every run, so each listing reads the current login
     * state.
     */
    private LocalDataRepository localDataRepository;

    public ListFavouriteSoundsUseCaseImpl(SoundRepository soundRepository,
                                          LocalDataRepository localDataRepository,
                                          ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        super(soundRepository, threadExecutor, postExecutionThread);
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(String searchText, Callback callback) {
        this.callback = callback;
        this.searchText = searchText;
        backgroundExecute(this);
    }

    @Override
    public void run() {
        // With no logged-in user the repository is never called, and the callback receives the
        // error instead.
        try {
            soundRepository.getFavouriteSounds(searchText, LoginService.getInstance(localDataRepository).getLoggedInUserId(), getSoundListCallback);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            // The inherited errorBundle helper wraps the exception so it takes the same onError
            // path a repository failure would take.
            getSoundListCallback.onError(errorBundle(e));
        }
    }
}
