package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragManufacturerList;

/**
 * Screen that lists the manufacturers; picking one opens the list of its models.
 */
public class ActManufacturerSortList extends ActWithNavigation implements FragManufacturerList.Contract {

	/**
	 * Call with this intent from another activity to show the Manufacturer Sort List activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, ActManufacturerSortList.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_select_manufacturer);

		addFragment(FragManufacturerList.newInstance());

	}

	@Override
	protected int getSelfNavDrawerItem() {
		// Shares the drawer item with ActModelSortList, since both screens belong to the
		// browse-by-manufacturer path.
		return Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MANUFACTURERS;
	}

	@Override
	public void onManufacturerSelected(Manufacturer manufacturer) {
		// This activity does not finish itself, so back from the models list returns here.
		Navigator.getInstance().navigateToActModelSortList(this, manufacturer);
	}

}
