package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.presenter.util.GoogleApiInterfaceWrapper;
import hu.elrodex.android.motosound.presentation.presenter.util.TwitterSession;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog.SimpleDialogListener;
import hu.elrodex.android.motosound.presentation.view.fragment.FragLogin;

/**
 * Hosts the login form and the social logins. The Facebook session changes, the Twitter callback
 * Uri and the Google+ connection arrive here and are handed to the callbacks FragLogin sets.
 */
public class ActLogin extends ActDefault implements FragLogin.Contract, GoogleApiInterfaceWrapper {

	/**
	 * Request code of the Google+ sign-in resolution; the result reconnects the client.
	 */
	private static final int			REQUEST_CODE_GOOGLE_SIGN_IN	= 9001;

	/**
	 * Receives every Facebook session state change.
	 */
	public interface FacebookCallback {
		void onSessionStateChange(Session session, SessionState state, Exception exception);
	}

	/**
	 * Receives the Twitter callback Uri (scheme motosound) that carries the OAuth verifier.
	 */
	public interface TwitterCallback {
		void onVerifierReceived(Uri uri);
	}

	/**
	 * Told when the Google API client has connected, so the Google+ user can be read.
	 */
	public interface GooglePlusCallback {
		void onUserConnected();
	}

	private FacebookCallback			facebookCallback;

	private TwitterCallback				twitterCallback;

	private GooglePlusCallback			googlePlusCallback;

	private UiLifecycleHelper			uiLifecycleHelper;

	/**
	 * Built on first use, since FragLogin may ask for it while this activity is still in onCreate.
	 */
	private GoogleApiClient				googleApiClient;

	/**
	 * Forwards only once FragLogin has set a callback. State changes arriving before that are
	 * dropped.
	 */
	private final Session.StatusCallback	sessionStatusCallback	= new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (facebookCallback != null)
				facebookCallback.onSessionStateChange(session, state, exception);
		}
	};

	/**
	 * Call with this intent from another activity to show the Login activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, ActLogin.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper makes the active Facebook session exist, which the auto login of FragLogin
		// reads on resume.
		uiLifecycleHelper = new UiLifecycleHelper(this, sessionStatusCallback);
		// Every lifecycle method below forwards to this helper, so the Facebook session stays in
		// step with the activity.
		uiLifecycleHelper.onCreate(savedInstanceState);

		addFragment(R.id.act_login_container, FragLogin.newInstance());

	}

	@Override
	protected void setCustomContentView() {
		setContentView(R.layout.act_login);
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
		uiLifecycleHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Google+ resolution result is handled here and never reaches the Facebook helper. A
		// cancelled resolution leaves the client disconnected.
		if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
			if (resultCode == RESULT_OK)
				provideGoogleApiClient().connect();
		} else {
			uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The browser comes back here with the Twitter callback Uri. Any other intent, for example a
	 * notification that carries a sound id, replaces the current one.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri uri = intent.getData();
		// A Twitter callback Uri does not replace the intent, so a sound id from an earlier intent
		// stays readable.
		if (uri != null && TwitterSession.TWITTER_SCHEME.equals(uri.getScheme())) {
			if (twitterCallback != null)
				twitterCallback.onVerifierReceived(uri);
		} else {
			setIntent(intent);
		}
	}

	public void setFacebookCallback(FacebookCallback facebookCallback) {
		this.facebookCallback = facebookCallback;
	}

	public void setTwitterCallback(TwitterCallback twitterCallback) {
		this.twitterCallback = twitterCallback;
	}

	public void setGooglePlusCallback(GooglePlusCallback googlePlusCallback) {
		this.googlePlusCallback = googlePlusCallback;
	}

	/**
	 * The home screen is the best sounds list, the screen Navigator opens with clear top.
	 */
	@Override
	public void onNavigateToHome() {
		Navigator.getInstance().navigateToBestSound(this, true);
		finish();
	}

	@Override
	public void onNavigateToRegistration() {
		// This activity is not finished here, so back from registration returns to the login.
		Navigator.getInstance().navigateToRegistration(this, false);
	}

	@Override
	public void onNavigateToSoundDetails() {
		// The id is 0 when the intent carries no usable one.
		Navigator.getInstance().navigateToActSoundDetails(this, getSoundId(), true);
		finish();
	}

	/**
	 * The sound id of a notification comes as the intent data social_share_url + id. Returns 0 when
	 * there is no such data or the id does not parse, for example "null".
	 */
	@Override
	public long getSoundId() {
		// Example: the share url followed by "42" gives 42. The bare share url gives 0, because an
		// empty string does not parse. A suffix such as "-5" parses as -5.
		long soundId = 0;
		Uri data = getIntent().getData();
		String shareUrl = MotosoundApp.getStringRes(R.string.social_share_url);
		if (data != null && data.toString().startsWith(shareUrl)) {
			try {
				soundId = Long.parseLong(data.toString().substring(shareUrl.length()));
			} catch (NumberFormatException e) {
				soundId = 0;
			}
		}
		return soundId;
	}

	/**
	 * Connects the Google API client; the Google+ user is read once it is connected.
	 */
	@Override
	public void onGoogleSignInClicked(View view) {
		GoogleApiClient client = provideGoogleApiClient();
		// When the client is already connected, the callback runs at once instead of connecting
		// again.
		if (client.isConnected()) {
			onConnected(null);
		} else {
			client.connect();
		}
	}

	@Override
	public GoogleApiClient provideGoogleApiClient() {
		// Later calls return the same client, so the callbacks are registered only once.
		if (googleApiClient == null) {
			googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
					.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();
		}
		return googleApiClient;
	}

	@Override
	public void onConnected(Bundle bundle) {
		// Called both by the client and by onGoogleSignInClicked, which passes a null bundle.
		if (googlePlusCallback != null)
			googlePlusCallback.onUserConnected();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects at once. googleApiClient is set by then, since only a client built by
		// provideGoogleApiClient reports to this activity.
		googleApiClient.connect();
	}

	/**
	 * A failure with a resolution, for example no account chosen yet, starts it; the result comes
	 * back in onActivityResult.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(this, REQUEST_CODE_GOOGLE_SIGN_IN);
			} catch (IntentSender.SendIntentException e) {
				// When the resolution cannot start, a plain reconnect is tried, and a failure of
				// that comes back to this method.
				googleApiClient.connect();
			}
		} else {
			// Without a resolution only a dialog shows. The client stays disconnected, and another
			// sign-in click tries again.
			showSimpleDialog(R.string.error, R.string.google_play_services_missing, new SimpleDialogListener() {
				@Override
				public void onSubmitClicked() {
					// Nothing
				}
			});
		}
	}

}
