package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Use case interface responsible for registering our device for GCM push.
 */
public interface RegisterForGcmPushUseCase extends Interactor {
    /**
     * gcmId is forwarded as given; this class does no check for null or empty.
     */
    void execute(String gcmId, Callback callback);

    interface Callback {
        /**
         * No data comes back on success, only the fact that the repository called onRegistered.
         */
        void onSuccess();
        void onError(ErrorBundle errorBundle);
    }
}
