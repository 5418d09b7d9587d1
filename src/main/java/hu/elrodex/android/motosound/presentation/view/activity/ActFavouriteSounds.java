/*
 * Screen for the user's favourite sounds: it sets its title, then shows a FragFavouriteSounds
 * fragment, and marks the favourites drawer item as its own.
 */
package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragFavouriteSounds;

public class ActFavouriteSounds extends ActWithNavigation {

	/**
	 * Call with this intent from another activity to show the favourite sounds activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		// Needs no extras, because the fragment is created without arguments.
		return new Intent(context, ActFavouriteSounds.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_item_my_favorite_sound);

		// Replaces whatever the default container holds, without a back stack entry or tag.
		addFragment(FragFavouriteSounds.newInstance());

	}

	@Override
	protected int getSelfNavDrawerItem() {
		// Drawer item id zero.
		return Navigator.NAVDRAWER_ITEM_MY_FAVORITE_SOUND;
	}

}
