/*
 * Manages the TAC screen. On resume it shows a full-screen loader and asks GetTacUseCase whether
 * the TAC is accepted; the callback then either navigates to sound recording or shows the TAC.
 * acceptTac runs the accept use case the same way and navigates to recording on success. Each
 * callback outcome first hides the loader, but only when the view reports ready; an error is
 * passed to the view, and a logged-out user just ends the loading.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.AcceptTACUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetTacUseCase;
import hu.elrodex.android.motosound.presentation.view.TacView;

public class TacPresenter extends BasePresenter {

    private TacView tacView;

    private final GetTacUseCase.Callback getTacCallback = new GetTacUseCase.Callback() {

        @Override
        public void onGetTacStatusSuccess(boolean accepted) {
            if (tacView.isReady()) {
                hideFullscreenLoading();
                handleTacStatus(accepted);
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (tacView.isReady()) {
                hideFullscreenLoading();
                showError(errorBundle);
            }
        }

        // No navigation or message here; the screen stays as it was beneath the loader.
        @Override
        public void onUserNotLoggedIn() {
            if (tacView.isReady()) {
                hideFullscreenLoading();
            }
        }
    };

    private final AcceptTACUseCase.Callback acceptTacCallback = new AcceptTACUseCase.Callback() {

        @Override
        public void onTacAcceptSuccess() {
            if (tacView.isReady()) {
                hideFullscreenLoading();
                navigateToRecordSound();
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (tacView.isReady()) {
                hideFullscreenLoading();
                showError(errorBundle);
            }
        }

        @Override
        public void onUserNotLoggedIn() {
            if (tacView.isReady()) {
                hideFullscreenLoading();
            }
        }
    };

    private final GetTacUseCase getTacUseCase;
    private final AcceptTACUseCase acceptTacUseCase;

    public TacPresenter (final GetTacUseCase getTacUseCase,
                         final AcceptTACUseCase acceptTACUseCase) {
        this.getTacUseCase = getTacUseCase;
        this.acceptTacUseCase = acceptTACUseCase;
    }

    public void setView(TacView tacView) {
        this.tacView = tacView;
    }

    @Override
    public void resume() {
        // This runs on every resume, so returning to the screen rechecks the status. If the TAC is
        // already accepted, the screen navigates away at once.
        checkTacStatus();
    }

    private void showFullscreenLoading() {
        tacView.showFullscreenLoading();
    }

    private void hideFullscreenLoading() {
        tacView.hideFullscreenLoading();
    }

    private void showError(ErrorBundle errorBundle) {
        tacView.showError(errorBundle);
    }

    /**
     * The loader is shown before execute, so a failure path always has something to hide.
     */
    private void checkTacStatus() {
        showFullscreenLoading();
        getTacUseCase.execute(getTacCallback);
    }

    public void acceptTac() {
        showFullscreenLoading();
        acceptTacUseCase.execute(acceptTacCallback);
    }

    /**
     * An accepted TAC goes straight to recording; otherwise the view shows the TAC text.
     */
    private void handleTacStatus(boolean tacAccepted) {
        if (tacAccepted) {
            tacView.navigateToRecordSound();
        } else {
            tacView.showTac();
        }
    }

    private void navigateToRecordSound() {
        tacView.navigateToRecordSound();
    }
}
