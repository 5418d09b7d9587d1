/*
 * Forwards acceptTac, getTacStatus and the login session calls to a local store obtained from the
 * factory on every call, turning the store's synchronous results into callback invocations where
 * the interface expects them.
 */
package hu.elrodex.android.motosound.data.repository;

import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;

public class LocalDataRepositoryImpl implements LocalDataRepository {

    private static LocalDataRepositoryImpl instance;

    /**
     * The factory is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized LocalDataRepositoryImpl getInstance(LocalDataStoreFactory localDataStoreFactory) {
        if (instance == null) {
            instance = new LocalDataRepositoryImpl(localDataStoreFactory);
        }

        return instance;
    }

    private final LocalDataStoreFactory localDataStoreFactory;

    protected LocalDataRepositoryImpl(LocalDataStoreFactory localDataStoreFactory) {
        this.localDataStoreFactory = localDataStoreFactory;
    }

    @Override
    public void acceptTac(long userId, AcceptTacCallback acceptTacCallback) {
        this.localDataStoreFactory.createStore().acceptTac(userId);
        // onSuccess fires only after the store call returns; an exception from the store
        // propagates to the caller and no callback runs.
        acceptTacCallback.onSuccess();
    }

    @Override
    public void getTacStatus(long userId, GetTacStatusCallback getTacStatusCallback) {
        getTacStatusCallback.onGetTacStatusSuccess(this.localDataStoreFactory.createStore().getTacStatus(userId));
    }

    @Override
    public void login(User loggedInUser) {
        this.localDataStoreFactory.createStore().login(loggedInUser);
    }

    @Override
    public void logout() {
        this.localDataStoreFactory.createStore().logout();
    }

    @Override
    public long getLoggedInUserId() {
        return this.localDataStoreFactory.createStore().getLoggedInUserId();
    }
}
