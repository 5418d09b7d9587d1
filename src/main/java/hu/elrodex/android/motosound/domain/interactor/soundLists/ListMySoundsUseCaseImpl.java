/*
 * Lists the logged-in user's sounds that match a search text. Unlike the favourites listing,
 * execute resolves the user id before anything is scheduled. It stores the callback and search
 * text, asks LoginService for the id, and only then calls backgroundExecute, so run can read
 * userId from the field. A missing user is therefore reported from execute itself, on the caller's
 * thread of control, through getSoundListCallback.onError.
 */
package hu.elrodex.android.motosound.domain.interactor.soundLists;

import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

public class ListMySoundsUseCaseImpl extends ListSoundsUseCaseImpl implements ListMySoundsUseCase {

    /**
     * Used only in execute, to reach LoginService.
     */
    private final LocalDataRepository localDataRepository;
    /**
     * Written in execute before backgroundExecute is called, then read by run. It starts at the
     * default 0, but run never sees that value, because run is only scheduled after a successful
     * lookup.
     */
    private long userId;

    public ListMySoundsUseCaseImpl(SoundRepository soundRepository,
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
        try {
            userId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            // Only reached when a user id was found; otherwise the callback gets the error.
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            // no logged-in user: nothing is listed
            getSoundListCallback.onError(errorBundle(e));
        }
    }

    @Override
    public void run() {
        soundRepository.getMySounds(searchText, userId, getSoundListCallback);
    }
}
