package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.domain.Manufacturer;

import java.util.Collection;

/**
 * Interface that represents a View that will show manufacturer list to the user.
 */
public interface ManufacturerListView extends View, LoadingView {

	/**
	 * Replaces the manufacturer list shown in the UI with the given collection.
	 */
	public void renderManufacturerList(Collection<Manufacturer> manufacturerCollection);

	/**
	 * Show a message to the user.
	 * 
	 * @param message
	 *            The message to show.
	 */
	public void showToastMessage(String message);

}
