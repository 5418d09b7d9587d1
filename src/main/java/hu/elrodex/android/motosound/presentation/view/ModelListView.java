package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.domain.Model;

import java.util.Collection;

/**
 * Interface that represents a View that will show model lists to the user.
 */
public interface ModelListView extends View, LoadingView {

	/**
	 * Render a model list in the UI.
	 * 
	 * @param modelCollection
	 *            The collection of {@link Model} that will be shown.
	 */
	public void renderModelList(Collection<Model> modelCollection);

	/**
	 * Show a message to the user.
	 * 
	 * @param message
	 *            The message to show.
	 */
	public void showToastMessage(String message);

}
