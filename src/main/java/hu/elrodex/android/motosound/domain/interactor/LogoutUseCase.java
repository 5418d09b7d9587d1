package hu.elrodex.android.motosound.domain.interactor;

/**
 * Interactor responsible for logging out the user.
 */
public interface LogoutUseCase extends Interactor {
    /**
     * The callback has no error method, so the caller only ever hears about success.
     */
    void execute(Callback callback);

    interface Callback {
        void onLogoutSuccess();
    }
}
