package hu.elrodex.android.motosound.presentation.view.fragment;

/**
 * For fragments that want first say on the back key; false means handled, true lets the host go on
 * with the default back.
 */
public interface Navigatable {

	public abstract boolean onBackPressed();

}
