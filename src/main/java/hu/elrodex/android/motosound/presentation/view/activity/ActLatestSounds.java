package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragLatestSounds;

public class ActLatestSounds extends ActWithNavigation {

	/**
	 * Call with this intent from another activity to show the Latest Sounds activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, ActLatestSounds.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_item_latest_sounds);

		addFragment(FragLatestSounds.newInstance());

	}

	@Override
	protected int getSelfNavDrawerItem() {
		// Drawer item id of this screen, used to mark the matching drawer item as selected.
		return Navigator.NAVDRAWER_ITEM_LATEST_SOUNDS;
	}
}
