package hu.elrodex.android.motosound.presentation.view;

/**
 * Base interface that represents a View in a model view presenter (MVP) pattern.
 */
public interface View {

	/**
	 * Whether the view is ready to be updated.
	 */
	public boolean isReady();

}
