package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragModelList;

/**
 * Screen that lists the models of one manufacturer; picking one opens the list of its sounds.
 */
public class ActModelSortList extends ActWithNavigation implements FragModelList.Contract {

	/**
	 * Key for a serialized Manufacturer in the extras; it must equal the key Navigator writes.
	 */
	public static final String		MANUFACTURER_EXTRA	= "hu.elrodex.android.motosound.presentation.view.activity.ActModelSortList.MANUFACTURER_EXTRA";

	/**
	 * Call with this intent from another activity to show the Model Sort List activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		// The intent carries no manufacturer. Put MANUFACTURER_EXTRA on it, or the fragment gets
		// null.
		return new Intent(context, ActModelSortList.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_select_model);

		// Null when the extra was not put on the intent.
		Manufacturer mManufacturer = (Manufacturer) getIntent().getSerializableExtra(MANUFACTURER_EXTRA);

		// The manufacturer is handed on as read, null included.
		addFragment(FragModelList.newInstance(mManufacturer));

	}

	@Override
	protected int getSelfNavDrawerItem() {
		// Same drawer item as the manufacturers list, from which the models are reached.
		return Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MANUFACTURERS;
	}

	@Override
	public void onModelSelected(Model model) {
		Navigator.getInstance().navigateToActByModelSounds(this, model);
	}

}
