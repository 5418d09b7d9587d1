/*
 * Wraps a LocalDataRepository to log a user in and out and to read the logged-in user's id,
 * turning the repository's -1 marker into a checked exception. A single shared instance is created
 * lazily, and every getInstance call replaces its repository, so the most recent caller's
 * repository serves all holders of the instance.
 */
package hu.elrodex.android.motosound.domain.service;

import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;

public class LoginService {

    public static final class LoggedInUserNotFoundException extends Exception {
        public LoggedInUserNotFoundException() {
        }
    }

    private static LoginService instance;

    @SuppressWarnings("unused")
    private LoginService() {
        super();
    }

    public static final LoginService getInstance(LocalDataRepository localDataRepository) {
        if (isNotInitialized()) {
            instance = new LoginService();
        }
        instance.setLocalDataRepository(localDataRepository);
        return instance;
    }

    private LocalDataRepository localDataRepository;

    private static final boolean isNotInitialized() {
        return instance == null;
    }

    private final void setLocalDataRepository(LocalDataRepository localDataRepository) {
        this.localDataRepository = localDataRepository;
    }

    public final void login(User user) {
        localDataRepository.login(user);
    }

    public final void logout() {
        localDataRepository.logout();
    }

    public final long getLoggedInUserId() throws LoggedInUserNotFoundException {
        // The repository is asked once for the check and again for the returned value; -1 means
        // nobody is logged in.
        if (localDataRepository.getLoggedInUserId() == -1) {
            throw new LoggedInUserNotFoundException();
        } else {
            return localDataRepository.getLoggedInUserId();
        }
    }
}
