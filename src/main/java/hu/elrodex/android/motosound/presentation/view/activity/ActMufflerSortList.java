package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragMufflerBrandList;

/**
 * Screen that lists the muffler brands; picking one opens the list of its sounds.
 */
public class ActMufflerSortList extends ActWithNavigation implements FragMufflerBrandList.Contract {

	/**
	 * Call with this intent from another activity to show the Muffler Sort List activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, ActMufflerSortList.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_select_muffler);

		addFragment(FragMufflerBrandList.newInstance());

	}

	@Override
	protected int getSelfNavDrawerItem() {
		// Keeps the muffler brands item highlighted in the drawer while this screen shows.
		return Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MUFFLER_BRANDS;
	}

	@Override
	public void onMufflerBrandSelected(MufflerBrand mufflerBrand) {
		// This activity does not finish itself, so back from the brand's sounds returns here.
		Navigator.getInstance().navigateToActByMufflerSounds(this, mufflerBrand);
	}

}
