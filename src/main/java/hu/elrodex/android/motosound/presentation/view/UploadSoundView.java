package hu.elrodex.android.motosound.presentation.view;

/**
 * Interface that represents a View that will show sound upload to the user.
 */
public interface UploadSoundView extends View, LoadingView {

	public void displayUploadSuccessful();

	public void navigateToRecordSound();

	/**
	 * Counterpart of displayUploadSuccessful for a failed upload.
	 */
	public void displayUploadFailed();

}
