package hu.elrodex.android.motosound.presentation.view;

/**
 * Interface that represents a View that will show the splash screen to the user.
 */
public interface SplashView extends View {

	public void navigateToLogin();

	/**
	 * Delayed variant of navigateToLogin, used while the splash screen stays visible.
	 */
	public void navigateToLoginDelayed();

}
