package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog.SimpleDialogListener;
import hu.elrodex.android.motosound.presentation.view.fragment.FragSoundDetails;

/**
 * Shows one sound. It has the drawer but no item of its own in it, so no drawer row is selected.
 * The Facebook share dialog is started here, and its result comes back here and goes on to the
 * fragment.
 */
public class ActSoundDetails extends ActWithNavigation implements FragSoundDetails.Contract {

	/**
	 * Key of the sound id in the extras; only getCallingIntent writes it.
	 */
	private static final String			SOUND_ID_EXTRA	= "hu.elrodex.android.motosound.presentation.view.activity.ActSoundDetails.SOUND_ID_EXTRA";

	private UiLifecycleHelper			uiLifecycleHelper;

	/**
	 * Built on first use, since FragSoundDetails asks for it when it builds its presenter.
	 */
	private GoogleApiClient				googleApiClient;

	/**
	 * Kept so the Facebook callback can reach the fragment.
	 */
	private FragSoundDetails			fragSoundDetails;

	private final FacebookDialog.Callback	facebookDialogCallback	= new FacebookDialog.Callback() {
		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
			fragSoundDetails.onFacebookDialogComplete(pendingCall, data);
		}

		@Override
		public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
			// On a share error only a dialog is shown; the fragment is not told.
			showSimpleDialog(R.string.sound_details_share_dialog_title, R.string.sound_details_failed_share_dialog_content,
					new SimpleDialogListener() {
						@Override
						public void onSubmitClicked() {
							// Nothing
						}
					});
		}
	};

	/**
	 * Call with this intent from another activity to show the details of the sound.
	 */
	public static Intent getCallingIntent(final Context context, final long soundId) {
		Intent intent = new Intent(context, ActSoundDetails.class);
		intent.putExtra(SOUND_ID_EXTRA, soundId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper relays the lifecycle to the Facebook SDK. No session callback is passed.
		uiLifecycleHelper = new UiLifecycleHelper(this, null);
		uiLifecycleHelper.onCreate(savedInstanceState);

		// A missing extra gives sound id 0.
		fragSoundDetails = FragSoundDetails.newInstance(getIntent().getLongExtra(SOUND_ID_EXTRA, 0));
		// Without a container id this goes into act_default_container of the navigation wrapper.
		addFragment(fragSoundDetails);

	}

	/**
	 * The client connects when the user has signed in with Google+; otherwise it stays unconnected
	 * and a Google+ share asks the user to log in.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		provideGoogleApiClient().connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Connected on every start and disconnected on every stop, so no connection is held while
		// the screen is hidden.
		provideGoogleApiClient().disconnect();
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiLifecycleHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiLifecycleHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiLifecycleHelper.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pending dialog call, so the result can still be matched after the activity is
		// recreated.
		uiLifecycleHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper matches the result to the tracked share dialog and calls
		// facebookDialogCallback.
		uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, facebookDialogCallback);
	}

	@Override
	public GoogleApiClient provideGoogleApiClient() {
		if (googleApiClient == null) {
			googleApiClient = new GoogleApiClient.Builder(this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();
		}
		return googleApiClient;
	}

	/**
	 * The argument is the share link of the sound.
	 */
	@Override
	public void shareOnFacebook(String url) {
		// The share dialog needs the Facebook app; without it the user gets an explanation dialog
		// instead.
		if (FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this).setLink(url).build();
			// Tracking the pending call is what lets the share result come back through
			// onActivityResult.
			uiLifecycleHelper.trackPendingDialogCall(shareDialog.present());
		} else {
			showSimpleDialog(R.string.sound_details_fb_app_not_installed_dialog_title,
					R.string.sound_detials_fb_app_not_installed_dialog_content, new SimpleDialogListener() {
						@Override
						public void onSubmitClicked() {
							// Nothing
						}
					});
		}
	}

}
