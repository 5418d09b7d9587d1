package hu.elrodex.android.motosound.presentation.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.google.android.gms.analytics.GoogleAnalytics;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog.DeciderDialogListener;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog.SimpleDialogListener;

/**
 * Base activity with loading indicators, fragment and dialog helpers.
 */
public abstract class ActDefault extends Activity {

	/**
	 * Counts nested show calls, so the dialog stays up until every caller has hidden it.
	 */
	private volatile int				fullscreenLoadingCounter;

	private volatile int				actionbarLoadingCounter;

	private Dialog				loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before any content is set, or the framework throws;
		// so it comes before setCustomContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setCustomContentView();
		// Loading dialog
		loadingDialog = new Dialog(this, R.style.MotoSoundTheme_LoadingDialogTheme);
		loadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.loading_dialog_layout, null, false));
		// Not cancelable, so the user cannot dismiss it with Back while work is still running.
		loadingDialog.setCancelable(false);

		// Hide the action bar
		if (getActionBar() != null)
			getActionBar().hide();

	}

	/**
	 * Subclasses override this to use a different layout; the addFragment overloads without a
	 * container id need R.id.act_default_container to exist in it.
	 */
	protected void setCustomContentView() {
		setContentView(R.layout.act_default);

	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each call replaces whatever is in the container. An empty or null tag means the fragment
	 * gets no tag. The back stack entry is named after the fragment class.
	 */
	protected void addFragment(final int containerViewId, final Fragment fragment, final boolean addToBackstack, final String tag) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (tag != null && tag.length() > 0) {
			transaction.replace(containerViewId, fragment, tag);
		} else {
			transaction.replace(containerViewId, fragment);
		}
		if (addToBackstack) {
			transaction.addToBackStack(fragment.getClass().getName());
		}
		// Plain commit, so this throws when called after the activity's state has been saved.
		transaction.commit();
	}

	protected void addFragment(final int containerViewId, final Fragment fragment, final boolean addToBackstack) {
		addFragment(containerViewId, fragment, addToBackstack, null);
	}

	protected void addFragment(final int containerViewId, final Fragment fragment, final String tag) {
		addFragment(containerViewId, fragment, false, tag);
	}

	protected void addFragment(final int containerViewId, final Fragment fragment) {
		addFragment(containerViewId, fragment, false, null);
	}

	protected void addFragment(final Fragment fragment, final String tag) {
		addFragment(R.id.act_default_container, fragment, false, tag);
	}

	protected void addFragment(final Fragment fragment) {
		addFragment(R.id.act_default_container, fragment, false, null);
	}

	/**
	 * Show a {@link RoundedDialog} with a simple OK button.
	 * 
	 * @param title the title of the dialog
	 * @param content the content of the dialog
	 * @param listener a listener to receive the action callback from the dialog
	 */
	public void showSimpleDialog(String title, String content, SimpleDialogListener listener) {
		RoundedDialog dialog = new RoundedDialog(this, listener);
		dialog.setTitle(title);
		dialog.setMessage(content);
		dialog.show();
	}

	public void showSimpleDialog(int titleId, int contentId, SimpleDialogListener listener) {
		showSimpleDialog(getString(titleId), getString(contentId), listener);
	}

	/**
	 * Show a {@link RoundedDialog} with two buttons: a cancel button and a submit button.</br>
	 * 
	 * @param title the title of the dialog
	 * @param content the content of the dialog
	 * @param submitButtonTitle the title of the submit button
	 * @param cancelButtonTitle the title of the cancel button
	 * @param listener a listener to receive the action callback from the dialog
	 */
	public void showConfirmDialog(String title, String content, String submitButtonTitle, String cancelButtonTitle,
			DeciderDialogListener listener) {
		RoundedDialog dialog = new RoundedDialog(this, listener);
		dialog.setTitle(title);
		dialog.setMessage(content);
		dialog.setSubmitButtonText(submitButtonTitle);
		dialog.setCancelButtonText(cancelButtonTitle);
		dialog.show();
	}

	public void showConfirmDialog(int titleId, int contentId, int submitButtonTitleId, int cancelButtonTitleId,
			DeciderDialogListener listener) {
		showConfirmDialog(getString(titleId), getString(contentId), getString(submitButtonTitleId), getString(cancelButtonTitleId), listener);
	}

	/**
	 * Show a {@link RoundedDialog} with a custom content.
	 * 
	 * @param title the title of the dialog
	 * @param customContent the custom view as content view
	 * @param listener a listener to receive the action callback from the dialog
	 */
	public void showSimpleCustomDialog(String title, View customContent, SimpleDialogListener listener) {
		RoundedDialog dialog = new RoundedDialog(this, listener);
		dialog.setTitle(title);
		dialog.setCustomContent(customContent);
		dialog.show();
	}

	/**
	 * Show a {@link RoundedDialog} with a custom content.
	 * 
	 * @param title the title of the dialog
	 * @param customContent the custom view as content view
	 * @param submitButtonTitle the title of the submit button
	 * @param cancelButtonTitle the title of the cancel button
	 * @param listener a listener to receive the action callback from the dialog
	 */
	public void showConfirmCustomDialog(String title, View customContent, String submitButtonTitle, String cancelButtonTitle,
			DeciderDialogListener listener) {
		RoundedDialog dialog = new RoundedDialog(this, listener);
		dialog.setTitle(title);
		dialog.setCustomContent(customContent);
		dialog.setSubmitButtonText(submitButtonTitle);
		dialog.setCancelButtonText(cancelButtonTitle);
		dialog.show();
	}

	/**
	 * Forces both indicators off whatever calls are still open, for example after an error.
	 */
	public void resetLoading() {
		fullscreenLoadingCounter = 0;
		hideFullscreenLoading();
		actionbarLoadingCounter = 0;
		hideActionbarLoading();
	}

	public void showFullscreenLoading() {
		// Only the first of several nested calls shows the dialog; for example show, show, hide
		// leaves the dialog visible with the counter at 1.
		if (fullscreenLoadingCounter++ == 0)
			loadingDialog.show();
	}

	public void hideFullscreenLoading() {
		// Never goes below zero, so an extra hide does not swallow a later show.
		if (fullscreenLoadingCounter > 0)
			fullscreenLoadingCounter--;
		// Also dismisses when nothing was shown; resetLoading relies on this.
		if (fullscreenLoadingCounter == 0)
			loadingDialog.dismiss();
	}

	public void showActionbarLoading() {
		// Same counting as showFullscreenLoading, for the indicator in the title bar.
		if (actionbarLoadingCounter++ == 0) {
			setProgressBarIndeterminateVisibility(true);
			setProgressBarIndeterminate(true);
		}
	}

	public void hideActionbarLoading() {
		if (actionbarLoadingCounter > 0)
			actionbarLoadingCounter--;
		if (actionbarLoadingCounter == 0)
			setProgressBarIndeterminateVisibility(false);
	}

}
