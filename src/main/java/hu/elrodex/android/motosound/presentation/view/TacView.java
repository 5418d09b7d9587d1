package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Interface that represents a View that will show term and conditions.
 */
public interface TacView extends View, LoadingView {

	public void showTac();

	/**
	 * Called to continue to sound recording.
	 */
	public void navigateToRecordSound();

	public void showError(ErrorBundle errorBundle);

}
