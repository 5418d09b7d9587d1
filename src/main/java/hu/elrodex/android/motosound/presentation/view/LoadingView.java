package hu.elrodex.android.motosound.presentation.view;

/**
 * Interface that represents a View with loading dialogs for the user.
 */
public interface LoadingView {

	/**
	 * Show a loading indicator to the user.
	 */
	public void showLoading();

	/**
	 * Hide a loading indicator from the user.
	 */
	public void hideLoading();
	
	/**
	 * Show a full screen like loading indicator to the user.
	 */
	public void showFullscreenLoading();

	/**
	 * Hide a full screen like loading indicator from the user.
	 */
	public void hideFullscreenLoading();

}
