package hu.elrodex.android.motosound.presentation.view;

/**
 * Interface that represents a View of the app's navigation drawer.
 */
public interface NavigationView {

	void setupNavDrawer();

	void navigateToLogin();

	/**
	 * The item is a drawer item id, matching the values returned by getSelfNavDrawerItem.
	 */
	void goToNavDrawerItem(int item);

	void showNotLoggedInDialog();

	void showLogoutDialog();

	/**
	 * Drawer state for a user who skipped registration; showNormalState is the counterpart.
	 */
	void showSkipRegState();

	void showNormalState();

}
