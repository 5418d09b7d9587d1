package hu.elrodex.android.motosound.presentation.view;

import android.app.Activity;
import android.widget.ImageView;

import hu.elrodex.android.motosound.domain.Sound;

import java.io.File;

/**
 * Interface that represents a View that will show sound details to the user.
 */
public interface SoundDetailsView extends View, LoadingView {

	public void renderSoundDetails(Sound sound);

	/**
	 * Show a simple dialog
	 * 
	 * @param titleId content dialog title
	 * @param messageId message dialog
	 */
	public void showSimpleDialog(int titleId, int messageId);

	/**
	 * Show a simple dialog
	 * 
	 * @param title
	 * @param message
	 */
	public void showSimpleDialog(String title, String message);

	public void showError(String message);

	public void shareOnFacebook(String url);

	/**
	 * Receives the rating to show after the user has rated.
	 */
	public void setNewRating(int newRating);

	public void updateFavouriteState(boolean isFavourite);

	public void showNotLoggedInDialog();

	/**
	 * Called when the sound file cannot be found, so no waveform can be loaded.
	 */
	public void soundFileNotFound();

	/**
	 * The image views are handed to the presenter so it can load images into them directly.
	 */
	public ImageView getBikeImageView();

	public ImageView getProfileImageView();

	/**
	 * Shows the waveform of the given local sound file.
	 */
	public void loadSoundFileIntoWaveform(File soundFile);

	public Activity getHostingActivity();

}
