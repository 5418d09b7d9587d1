package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragBestSounds;

public class ActBestSounds extends ActWithNavigation {

	/**
	 * Call with this intent from another activity to show the Best Sounds activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, ActBestSounds.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_item_best_sounds);

		addFragment(FragBestSounds.newInstance());

	}

	@Override
	protected int getSelfNavDrawerItem() {
		// Drawer item id of this screen, used to mark the matching drawer item as selected.
		return Navigator.NAVDRAWER_ITEM_BEST_SOUNDS;
	}

}
