package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.presentation.model.RecordSoundModel;

/**
 * Interface that represents a View that will show sound record to the user.
 */
public interface RecordSoundView extends View, LoadingView {

	public void initRecordControls();

	public void showCheckSoundControls();

	public void navigateToCheckSound(RecordSoundModel recordSoundModel);

	public void navigateToUploadDetails(RecordSoundModel recordSoundModel);

	/**
	 * Sets the upper limit of the recording time display.
	 */
	public void initializeTime(int maxTime);

	public void initializeProgress(int maxProgress);

	public void showRecordControls();

	/**
	 * Receives the current recording time to show.
	 */
	public void updateTime(int time);

	/**
	 * Takes no argument, so the view itself keeps track of how far the progress has advanced.
	 */
	public void updateProgress();

}
