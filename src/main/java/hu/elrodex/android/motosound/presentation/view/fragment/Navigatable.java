package hu.elrodex.android.motosound.presentation.view.fragment;

/**
 * For fragments that want first say on the back key; true means handled.
 */
public interface Navigatable {

	public abstract boolean onBackPressed();

}
