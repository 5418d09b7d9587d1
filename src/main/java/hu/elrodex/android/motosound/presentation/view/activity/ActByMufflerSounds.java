/*
 * Screen listing sounds made with a single muffler brand: the MufflerBrand read from the start
 * intent is handed to a FragByMufflerSounds fragment placed in the default container.
 */
package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragByMufflerSounds;

public class ActByMufflerSounds extends ActWithNavigation {

	public static final String				MUFFLER_EXTRA	= "hu.elrodex.android.motosound.presentation.view.activity.ActByMufflerSounds.MUFFLER_EXTRA";
	/**
	 * Call with this intent from another activity to show the By Muffler Sounds activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		// No extra is set here, so callers add the MufflerBrand under MUFFLER_EXTRA themselves,
		// since an absent extra reads back as null.
		return new Intent(context, ActByMufflerSounds.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MufflerBrand mMufflerBrand = (MufflerBrand) getIntent().getSerializableExtra(MUFFLER_EXTRA);

		// Replaces the container's content without a back stack entry.
		addFragment(FragByMufflerSounds.newInstance(mMufflerBrand));

	}

	@Override
	protected int getSelfNavDrawerItem() {
		return Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MUFFLER_BRANDS;
	}

}
