package hu.elrodex.android.motosound.presentation.view;

import android.app.Activity;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Interface that represents a View that will show login to the user.
 */
public interface LoginView extends View, LoadingView {

	public void navigateToHome();

	public void navigateToRegistration();

	public void navigateToSoundDetails();

	/**
	 * One overload takes an error bundle and the other a ready message, so callers with only text
	 * need no bundle.
	 */
	public void showError(ErrorBundle errorBundle);

	public void showError(String errorMessage);

	/**
	 * Gives the presenter the activity that the social login flows need.
	 */
	public Activity getHostingActivity();

	/**
	 * Show Twitter Login failed dialog.
	 */
	public void showTwitterLoginFailedDialog();

	/**
	 * Show Facebook Login failed dialog.
	 */
	public void showFacebookLoginFailedDialog();

	/**
	 * @return current sound id
	 */
	long getSoundId();

}
