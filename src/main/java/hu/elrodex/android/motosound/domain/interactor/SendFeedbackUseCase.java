package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * This interactor is responsible for sending the user's feedback.
 */
public interface SendFeedbackUseCase extends Interactor {
    /**
     * The message is forwarded unchanged, including an empty one.
     */
    void execute(String feedbackMessage, Callback callback);

    interface Callback {
        /**
         * Called when nobody is logged in; the feedback is then not sent.
         */
        void onUserNotLoggedIn();
        void onFeedbackSent();
        void onError(ErrorBundle errorBundle);
    }
}
