/*
 * Screen for the uploads list: on creation it sets its title and adds a new FragMyUploads. It
 * reports the my-uploads drawer item as its own.
 */
package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragMyUploads;

public class ActMyUploads extends ActWithNavigation {

	/**
	 * Call with this intent from another activity to show the My Uploads activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		// The intent carries no extras, since the screen needs no arguments.
		return new Intent(context, ActMyUploads.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_item_my_uploads);

		addFragment(FragMyUploads.newInstance());

	}

	@Override
	protected int getSelfNavDrawerItem() {
		return Navigator.NAVDRAWER_ITEM_MY_UPLOADS;
	}

}
