package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.domain.MufflerBrand;

import java.util.Collection;

/**
 * Interface that represents a View that will show muffler brand lists to the user.
 */
public interface MufflerBrandListView extends View, LoadingView {

	/**
	 * Render a muffler brand list in the UI.
	 * 
	 * @param mufflerBrandCollection
	 *            The collection of {@link MufflerBrand} that will be shown.
	 */
	public void renderMufflerBrandList(Collection<MufflerBrand> mufflerBrandCollection);

	/**
	 * Show a message to the user.
	 * 
	 * @param message
	 *            The message to show.
	 */
	public void showToastMessage(String message);

}
