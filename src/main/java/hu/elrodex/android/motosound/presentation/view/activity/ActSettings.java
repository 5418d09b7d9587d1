package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragSettings;

/**
 * The notification settings and the problem report; FragSettings does the work.
 */
public class ActSettings extends ActWithNavigation implements FragSettings.Contract {

	/**
	 * Call with this intent from another activity to show the Settings activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, ActSettings.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_item_settings);

		addFragment(R.id.act_settings_container, FragSettings.newInstance());

	}

	/**
	 * The settings' own layout, with its container, goes into the content area of the drawer
	 * wrapper.
	 */
	@Override
	protected void setCustomContentView() {
		// The wrapper must be set first, so act_default_container exists for the inflate below.
		super.setCustomContentView();
		getLayoutInflater().inflate(R.layout.act_settings, (ViewGroup) findViewById(R.id.act_default_container));
	}

	@Override
	protected int getSelfNavDrawerItem() {
		// Marks the Settings row as selected. A drawer click on it only closes the drawer.
		return Navigator.NAVDRAWER_ITEM_SETTINGS;
	}

}
