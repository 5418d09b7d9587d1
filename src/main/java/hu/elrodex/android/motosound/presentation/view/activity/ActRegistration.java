package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragRegistration;

/**
 * Hosts the registration form; a successful registration logs the user in and opens the home
 * screen.
 */
public class ActRegistration extends ActDefault implements FragRegistration.Contract {

	/**
	 * Call with this intent from another activity to show the Registration activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, ActRegistration.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addFragment(R.id.act_registration_container, FragRegistration.newInstance());

	}

	@Override
	protected void setCustomContentView() {
		// Unlike the drawer screens, this sets its layout directly, without the navigation
		// wrapper.
		setContentView(R.layout.act_registration);
	}

	/**
	 * The home screen is the best sounds list, the screen Navigator opens with clear top.
	 */
	@Override
	public void onNavigateToHome() {
		Navigator.getInstance().navigateToBestSound(this, true);
		// Registration leaves the back stack, so back from the home screen does not return to the
		// form.
		finish();
	}

}
