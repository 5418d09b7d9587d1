/*
 * Sends the logged-in user's feedback message through SettingsRepository.sendFeedback. execute
 * resolves the user id through LoginService before any background work. On success it stores the
 * id and hands this instance to backgroundExecute, whose run sends the id and message with
 * feedbackCallback. The missing-login, sent and error outcomes each reach the caller's Callback
 * through postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SettingsRepository;
import hu.elrodex.android.motosound.domain.service.LoginService;

/**
 * This implementation of the interactor is responsible for sending the logged in user's feedback.
 */
public class SendFeedbackUseCaseImpl extends BaseUseCase implements SendFeedbackUseCase {
    private String feedbackMessage;

    private long userId;
    private Callback callback;

    private final SettingsRepository settingsRepository;
    private final LocalDataRepository localDataRepository;

    public SendFeedbackUseCaseImpl(SettingsRepository settingsRepository,
                                   LocalDataRepository localDataRepository,
                                   ThreadExecutor executor,
                                   PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.settingsRepository = settingsRepository;
        this.localDataRepository = localDataRepository;
    }

    @Override
    public void execute(String feedbackMessage, Callback callback) {
        this.feedbackMessage = feedbackMessage;
        // The message and callback are stored even when no user is logged in, because the
        // not-logged-in notice needs the callback.
        this.callback = callback;

        try {
            // A thrown LoggedInUserNotFoundException skips backgroundExecute, so no feedback is
            // sent and only onUserNotLoggedIn is posted.
            userId = LoginService.getInstance(localDataRepository).getLoggedInUserId();
            backgroundExecute(this);
        } catch (LoginService.LoggedInUserNotFoundException e) {
            notifyUserNotLoggedIn();
        }
    }

    @Override
    public void run() {
        // The message is passed as given; no check for null or empty text is made here.
        settingsRepository.sendFeedback(userId, feedbackMessage, feedbackCallback);
    }

    private final SettingsRepository.FeedbackCallback feedbackCallback = new SettingsRepository.FeedbackCallback() {
        @Override
        public void onFeedbackSent() {
            // The repository's success carries no data, so onFeedbackSent takes no arguments.
            notifyFeedbackSent();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    private void notifyFeedbackSent() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onFeedbackSent();
            }
        });
    }

    private void notifyError(final ErrorBundle errorBundle) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorBundle);
            }
        });
    }

    private void notifyUserNotLoggedIn() {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onUserNotLoggedIn();
            }
        });
    }
}
