package hu.elrodex.android.motosound.presentation.view;

import android.app.Activity;

import hu.elrodex.android.motosound.domain.Settings;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

/**
 * Interface that represents a View that will show settings to the user.
 */
public interface SettingsView extends View, LoadingView {

	public void renderSettings(Settings settings);

	/**
	 * Shows an error described by an error bundle.
	 */
	public void showError(ErrorBundle errorBundle);

	/**
	 * Exposes the hosting activity to the presenter.
	 */
	public Activity getHostingActivity();

}
