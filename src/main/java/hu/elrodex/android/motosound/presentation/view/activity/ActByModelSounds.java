/*
 * Screen listing sounds for a single motorcycle model: it reads the Model from its start intent
 * and shows it through a FragByModelSounds fragment in the default container.
 */
package hu.elrodex.android.motosound.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragByModelSounds;

public class ActByModelSounds extends ActWithNavigation {

	public static final String		MODEL_EXTRA	= "hu.elrodex.android.motosound.presentation.view.activity.ActByModelSounds.MODEL_EXTRA";

	/**
	 * Call with this intent from another activity to show the By Model Sounds activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		// The intent carries no extra, so the caller must put a Model under MODEL_EXTRA, or the
		// fragment gets null.
		return new Intent(context, ActByModelSounds.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast fails if the extra holds another type.
		Model mModel = (Model) getIntent().getSerializableExtra(MODEL_EXTRA);

		addFragment(FragByModelSounds.newInstance(mModel));

	}

	@Override
	protected int getSelfNavDrawerItem() {
		return Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MANUFACTURERS;
	}

}
