/*
 * Forwards loading-indicator requests from a presenter to the hosting activity, which has to be an
 * ActDefault for the casts to hold. Each show or hide is skipped while no activity is attached.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import hu.elrodex.android.motosound.presentation.view.LoadingView;
import hu.elrodex.android.motosound.presentation.view.activity.ActDefault;

public abstract class LoadingFragment<T> extends DefaultFragment<T> implements
		LoadingView {

	@Override
	public void showLoading() {
		if (getActivity() != null) {
			((ActDefault) getActivity()).showActionbarLoading();
		}
	}

	@Override
	public void showFullscreenLoading() {
		if (getActivity() != null) {
			((ActDefault) getActivity()).showFullscreenLoading();
		}
	}

	@Override
	public void hideLoading() {
		if (getActivity() != null) {
			((ActDefault) getActivity()).hideActionbarLoading();
		}
	}

	@Override
	public void hideFullscreenLoading() {
		if (getActivity() != null) {
			((ActDefault) getActivity()).hideFullscreenLoading();
		}
	}

	@Override
	public void onDetach() {
		// The host's loading indicators are reset on detach so none started through this fragment
		// stays up.
		super.onDetach();
		((ActDefault) getActivity()).resetLoading();
	}
}
