package hu.elrodex.android.motosound.presentation.view;

/**
 * Interface that represents a View that will show registration to the user.
 */
public interface RegistrationView extends View, LoadingView {

	void navigateToHome();

	void showConfirmPasswordError(String message);

	void showEmailError(String message);

	/**
	 * Field-level errors go to the matching show*Error method; this one is for errors not tied to
	 * a single field.
	 */
	void showErrorDialog(String title, String message);

	void showPasswordError(String message);

	void showUsernameError(String message);

}
