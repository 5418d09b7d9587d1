package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Interface that represents a View that will show the user profile to the user.
 */
public interface ProfileView extends View, LoadingView {

	/**
	 * Fills the profile screen from the user; the profile image arrives separately through
	 * displayProfileImage.
	 */
	public void renderProfile(User user);

	public void displayProfileImage(Image profileImage);

	/**
	 * Show a message to the user.
	 * 
	 * @param message
	 *            The message to show.
	 */
	public void showToastMessage(String message);

	public void showError(ErrorBundle errorBundle);

	/**
	 * Both arguments are resource ids, not text.
	 */
	public void showError(int errorTitle, int errorMessage);

}
