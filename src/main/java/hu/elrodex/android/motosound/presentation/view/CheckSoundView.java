package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.presentation.model.RecordSoundModel;

import java.io.File;

/**
 * Interface that represents a View that will show sound record checking to the user.
 */
public interface CheckSoundView extends View {

	/**
	 * Receives the recorded file that is to be checked before it goes on to the upload details.
	 */
	public void loadData(File soundFile);

	/**
	 * Passes the record model on so the upload details screen can carry on from the checked
	 * recording.
	 */
	public void navigateToUploadDetails(RecordSoundModel recordSoundModel);
	
}
