package hu.elrodex.android.motosound.presentation.view.activity;

import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.UserRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.GetLoggedInUserUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetLoggedInUserUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.LogoutUseCase;
import hu.elrodex.android.motosound.domain.interactor.LogoutUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.navigator.Navigator.NavdrawerItem;
import hu.elrodex.android.motosound.presentation.presenter.NavigationPresenter;
import hu.elrodex.android.motosound.presentation.view.NavigationView;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog.DeciderDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity for the screens reached from the navigation drawer. The drawer works on item ids
 * (Navigator.NAVDRAWER_ITEM_*), never on list positions: a click passes the clicked item's id, and
 * the row whose id equals getSelfNavDrawerItem() is shown as selected.
 */
public abstract class ActWithNavigation extends ActDefault implements NavigationView {

	private DrawerLayout				drawerLayout;

	private ActionBarDrawerToggle		drawerToggle;

	private ListView					navDrawerList;

	private NavDrawerAdapter			navDrawerAdapter;

	private NavigationPresenter			navigationPresenter;

	private final AdapterView.OnItemClickListener	onNavDrawerItemClickListener	= new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			drawerLayout.closeDrawers();
			// Positions count only the enabled rows, so the adapter maps the position to the item
			// id.
			navigationPresenter.onNavigation(navDrawerAdapter.getItem(position).getId());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// ActDefault hides the action bar; these screens show it again for the drawer toggle and
		// their fragments' menus.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_navigation_drawer, R.string.app_name, R.string.app_name);
		// The toggle receives the drawer's open and close events to keep the home icon in step.
		drawerLayout.setDrawerListener(drawerToggle);
		// getActionBar() can be null, depending on the window theme.
		if (getActionBar() != null) {
			getActionBar().show();
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}
		navDrawerList = (ListView) findViewById(R.id.navdrawer);
		navDrawerAdapter = new NavDrawerAdapter();
		navDrawerList.setAdapter(navDrawerAdapter);
		navDrawerList.setOnItemClickListener(onNavDrawerItemClickListener);

		ThreadExecutor threadExecutor = JobExecutor.getInstance();
		PostExecutionThread postExecutionThread = UIThread.getInstance();
		LocalDataRepository localDataRepository = LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory());
		UserRepository userRepository = UserRepositoryImpl.getInstance(new UserStoreFactory());
		LogoutUseCase logoutUseCase = new LogoutUseCaseImpl(localDataRepository, threadExecutor, postExecutionThread);
		GetLoggedInUserUseCase getLoggedInUserUseCase = new GetLoggedInUserUseCaseImpl(userRepository, localDataRepository,
				threadExecutor, postExecutionThread);
		// No Google API client is connected on these screens, so the presenter skips the Google
		// sign-out and only clears the local login.
		navigationPresenter = new NavigationPresenter(this, logoutUseCase, getLoggedInUserUseCase, null);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after restore, so the toggle icon matches whether the drawer was left open.
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes home-button clicks first; other items go to the default handling.
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	/**
	 * The login state may have changed while another screen was in front, so the drawer rows are
	 * rebuilt on every resume, once the presenter knows whether a user is logged in.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		navigationPresenter.setupNavDrawer();
	}

	/**
	 * The wrapper holds the drawer and R.id.act_default_container, so the addFragment overloads
	 * without a container id work in every subclass.
	 */
	@Override
	protected void setCustomContentView() {
		setContentView(R.layout.navigation_wrapper);
	}

	/**
	 * Id of the drawer item of this screen, one of the Navigator.NAVDRAWER_ITEM_* values.
	 * NAVDRAWER_ITEM_INVALID means no drawer item belongs to this screen.
	 */
	protected int getSelfNavDrawerItem() {
		return Navigator.NAVDRAWER_ITEM_INVALID;
	}

	/**
	 * Disabling locks the drawer closed, for example while a profile field is being edited.
	 */
	public void setHomeButtonEnabled(boolean enabled) {
		if (getActionBar() != null)
			getActionBar().setHomeButtonEnabled(enabled);
		// A locked drawer cannot be swiped open, so disabling the home button alone is not enough.
		drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	@Override
	public void setupNavDrawer() {
		// Navigator's items are shared by all drawer screens; the enabled flags decide which
		// become rows.
		navDrawerAdapter.setItems(Navigator.getInstance().getItems());
	}

	@Override
	public void navigateToLogin() {
		Navigator.getInstance().navigateToLoginNoBack(this);
	}

	@Override
	public void goToNavDrawerItem(int item) {
		// Choosing this screen's own item only closes the drawer, with no new activity.
		if (item == getSelfNavDrawerItem()) {
			drawerLayout.closeDrawers();
			return;
		}

		Navigator navigator = Navigator.getInstance();
		// Ids not listed here, such as NAVDRAWER_ITEM_LOGOUT, do nothing in this method.
		switch (item) {
			case Navigator.NAVDRAWER_ITEM_MY_FAVORITE_SOUND:
				navigator.navigateToFavourite(this);
				break;
			case Navigator.NAVDRAWER_ITEM_MY_UPLOADS:
				navigator.navigateToMyUploads(this);
				break;
			case Navigator.NAVDRAWER_ITEM_BEST_SOUNDS:
				// Passes false, while the home screen opened after registration passes true.
				navigator.navigateToBestSound(this, false);
				break;
			case Navigator.NAVDRAWER_ITEM_LATEST_SOUNDS:
				navigator.navigateToLatestSounds(this);
				break;
			case Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MANUFACTURERS:
				navigator.navigateToSoundsByManufacturer(this);
				break;
			case Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MUFFLER_BRANDS:
				navigator.navigateToSoundsByMufflerBrands(this);
				break;
			case Navigator.NAVDRAWER_ITEM_RECORD_A_SOUND:
				navigator.navigateToRecordSound(this);
				break;
			case Navigator.NAVDRAWER_ITEM_PROFILE:
				navigator.navigateToProfile(this);
				break;
			case Navigator.NAVDRAWER_ITEM_SETTINGS:
				navigator.navigateToSettings(this);
				break;
			case Navigator.NAVDRAWER_ITEM_LOGIN:
				navigator.navigateToLogin(this);
				break;
		}
	}

	@Override
	public void showNotLoggedInDialog() {
		showConfirmDialog(R.string.user_not_logged_in_title, R.string.user_not_logged_in_content, R.string.log_in, R.string.cancel,
				new DeciderDialogListener() {
					@Override
					public void onCancelClicked() {
						// no-op
					}

					@Override
					public void onSubmitClicked() {
						Navigator.getInstance().navigateToLoginNoBack(ActWithNavigation.this);
					}
				});
	}

	@Override
	public void showLogoutDialog() {
		showConfirmDialog(R.string.logout, R.string.logout_prompt, R.string.yes, R.string.no, new DeciderDialogListener() {
			@Override
			public void onCancelClicked() {
				// no-op
			}

			@Override
			public void onSubmitClicked() {
				navigationPresenter.logout();
			}
		});
	}

	/**
	 * Nobody is logged in: the drawer offers login instead of logout.
	 */
	@Override
	public void showSkipRegState() {
		// These only flip flags on Navigator's shared items. The rows change when setItems runs
		// again.
		Navigator.getInstance().getItemById(Navigator.NAVDRAWER_ITEM_LOGIN).setEnabled(true);
		Navigator.getInstance().getItemById(Navigator.NAVDRAWER_ITEM_LOGOUT).setEnabled(false);
	}

	@Override
	public void showNormalState() {
		Navigator.getInstance().getItemById(Navigator.NAVDRAWER_ITEM_LOGIN).setEnabled(false);
		Navigator.getInstance().getItemById(Navigator.NAVDRAWER_ITEM_LOGOUT).setEnabled(true);
	}

	/**
	 * Drawer rows for the enabled items, in the order Navigator lists them.
	 */
	private class NavDrawerAdapter extends BaseAdapter {

		/**
		 * A filtered copy, so list positions index only the enabled items.
		 */
		private final List<NavdrawerItem>	items	= new ArrayList<>();

		public void setItems(Iterable<NavdrawerItem> allItems) {
			items.clear();
			for (NavdrawerItem item : allItems) {
				if (item.isEnabled())
					items.add(item);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public NavdrawerItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the navigation item id, not the position.
			return items.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Rows are recycled, so every property below is set again on each bind.
			if (row == null)
				row = LayoutInflater.from(ActWithNavigation.this).inflate(R.layout.navdrawer_item, parent, false);

			NavdrawerItem item = getItem(position);
			// Selection is by item id, so it survives filtering and reordering of the rows.
			boolean selected = item.getId() == getSelfNavDrawerItem();

			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			icon.setImageResource(item.getIconRes());
			icon.setColorFilter(getResources().getColor(selected ? R.color.navdrawer_icon_tint_selected : R.color.navdrawer_icon_tint));

			TextView title = (TextView) row.findViewById(R.id.title);
			title.setText(item.getTextRes());
			// Each branch sets a color, so a recycled row never keeps the previous row's color; -1
			// means the item has no color of its own.
			if (selected)
				title.setTextColor(getResources().getColor(R.color.navdrawer_text_color_selected));
			else if (item.getTextColor() != -1)
				title.setTextColor(item.getTextColor());
			else
				title.setTextColor(getResources().getColor(R.color.navdrawer_text_color));

			return row;
		}
	}

}
