/*
 * Holds the navigation drawer's entries and starts each screen of the app. A static initializer
 * builds one shared list of drawer items when the class loads, and the list order, not the numeric
 * ids, sets the drawer order. The singleton returned by getInstance looks up items by id or by
 * list position. Each navigate method builds an Intent from the target activity's
 * getCallingIntent, adds launch flags or extras, and starts it, doing nothing when the context is
 * null.
 */
package hu.elrodex.android.motosound.presentation.navigator;

import android.content.Context;
import android.content.Intent;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.view.activity.ActBestSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActByModelSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActByMufflerSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActFavouriteSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActLatestSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActLogin;
import hu.elrodex.android.motosound.presentation.view.activity.ActManufacturerSortList;
import hu.elrodex.android.motosound.presentation.view.activity.ActModelSortList;
import hu.elrodex.android.motosound.presentation.view.activity.ActMufflerSortList;
import hu.elrodex.android.motosound.presentation.view.activity.ActMyUploads;
import hu.elrodex.android.motosound.presentation.view.activity.ActProfile;
import hu.elrodex.android.motosound.presentation.view.activity.ActRecordSound;
import hu.elrodex.android.motosound.presentation.view.activity.ActRegistration;
import hu.elrodex.android.motosound.presentation.view.activity.ActSettings;
import hu.elrodex.android.motosound.presentation.view.activity.ActSoundDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class Navigator {

    ////////////////////////////////////////////
    // navigation drawer related members      //
    ////////////////////////////////////////////
    public static final int NAVDRAWER_ITEM_INVALID = -1;
    /**
     * Ids are not list positions: favourite has id 0 but is the third entry added, so
     * getItemByPos(2) returns it and getItemByPos(0) returns the latest-sounds item (id 3).
     */
    public static final int NAVDRAWER_ITEM_MY_FAVORITE_SOUND = 0;
    public static final int NAVDRAWER_ITEM_MY_UPLOADS = 1;
    public static final int NAVDRAWER_ITEM_BEST_SOUNDS = 2;
    public static final int NAVDRAWER_ITEM_LATEST_SOUNDS = 3;
    public static final int NAVDRAWER_ITEM_SOUNDS_BY_MANUFACTURERS = 4;
    public static final int NAVDRAWER_ITEM_SOUNDS_BY_MUFFLER_BRANDS = 5;
    public static final int NAVDRAWER_ITEM_RECORD_A_SOUND = 6;
    public static final int NAVDRAWER_ITEM_PROFILE = 7;
    public static final int NAVDRAWER_ITEM_SETTINGS = 8;
    public static final int NAVDRAWER_ITEM_LOGOUT = 9;
    public static final int NAVDRAWER_ITEM_LOGIN = 10;

    /**
     * One list shared by every caller and filled once when the class loads; enabling or disabling
     * an item changes what every caller of getItems sees.
     */
    private static List<NavdrawerItem> navDrawerItems = new ArrayList<>();
    private static Stack<Integer> navigationStack = new Stack<>();

    static {
        // Insertion order here is the drawer order: latest, best, favourite, uploads,
        // manufacturers, muffler brands, record, profile, settings, logout, login, eleven entries
        // in all.
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_LATEST_SOUNDS, R.string.navdrawer_item_latest_sounds,
                R.drawable.ic_drawer_latest_sounds));
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_BEST_SOUNDS, R.string.navdrawer_item_best_sounds,
                R.drawable.ic_drawer_best_sounds));
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_MY_FAVORITE_SOUND, R.string.navdrawer_item_my_favorite_sound,
                R.drawable.ic_drawer_my_favorite_sound));
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_MY_UPLOADS, R.string.navdrawer_item_my_uploads,
                R.drawable.ic_drawer_my_uploads));
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_SOUNDS_BY_MANUFACTURERS, R.string.navdrawer_item_sounds_by_manufacturers,
                R.drawable.ic_drawer_sounds_by_manufacturers));
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_SOUNDS_BY_MUFFLER_BRANDS, R.string.navdrawer_item_sounds_by_muffler_brands,
                R.drawable.ic_drawer_sounds_by_muffler_brands));
        // The record entry's color is read from app resources during class loading, so
        // MotosoundApp.getAppContext() must already return a context the first time Navigator is
        // touched.
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_RECORD_A_SOUND, R.string.navdrawer_item_record_a_sound,
                R.drawable.ic_drawer_record_a_sound).setTextColor(MotosoundApp.getAppContext().getResources().getColor(R.color.record_sound_text_color)));
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_PROFILE, R.string.navdrawer_item_profile,
                R.drawable.ic_drawer_profile));
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_SETTINGS, R.string.navdrawer_item_settings,
                R.drawable.ic_drawer_setting));
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_LOGOUT, R.string.navdrawer_item_logout,
                R.drawable.ic_drawer_logout));
        navDrawerItems.add(new NavdrawerItem(NAVDRAWER_ITEM_LOGIN, R.string.navdrawer_item_login,
                R.drawable.ic_drawer_login));
    }

    /**
     * helper class for navigation drawer items
     */
    public static class NavdrawerItem {

        /**
         * Id is one of the NAVDRAWER_ITEM constants, and textRes and iconRes are Android resource
         * ids for the label and icon.
         */
        private int id;
        private int textRes;
        private int iconRes;
        /**
         * Stays -1 for every entry except the record item, the only one the static block gives a
         * color.
         */
        private int textColor = -1;
        private boolean enabled = true;

        public NavdrawerItem(int id, int textRes, int iconRes) {
            this.id = id;
            this.textRes = textRes;
            this.iconRes = iconRes;
        }

        public int getId() {
            return id;
        }

        public int getTextRes() {
            return textRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * Returns this so the color can be set inside the same add call that creates the item, as
         * the static block does.
         */
        public NavdrawerItem setTextColor(final int textColor) {
            this.textColor = textColor;
            return this;
        }

        public int getTextColor() {
            return textColor;
        }

        /**
         * Items start enabled; this setter is the only way the flag changes.
         */
        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Singleton instance
     */
    private static Navigator instance;

    /**
     * Get singleton instance
     *
     * @return {@link Navigator}
     */
    public static synchronized Navigator getInstance() {
        // The method is synchronized, so callers on several threads still get a single instance
        // created only once.
        if (instance == null) {
            instance = new Navigator();
        }

        return instance;
    }

    /**
     * Private constructor
     */
    private Navigator() {
    }

    /**
     * Prevents to clone this object
     *
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Linear scan that returns the first item whose id matches, or null when none does, for
     * example NAVDRAWER_ITEM_INVALID (-1).
     */
    public NavdrawerItem getItemById(final int id) {
        NavdrawerItem result = null;
        for (NavdrawerItem item : navDrawerItems) {
            if (item.getId() == id) {
                result = item;
                break;
            }
        }

        return result;
    }

    /**
     * Takes a list position from 0 to getItemCount() - 1, currently 0 to 10; any other value makes
     * the list throw IndexOutOfBoundsException.
     */
    public NavdrawerItem getItemByPos(final int pos) {
        return navDrawerItems.get(pos);
    }

    public int getItemCount() {
        return navDrawerItems.size();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public Collection<NavdrawerItem> getItems() {
        return navDrawerItems;
    }

    /**
     * Every navigate method silently does nothing for a null context; this one adds no flags, so
     * login is stacked on top of the current screen.
     */
    public void navigateToLogin(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActLogin.getCallingIntent(context);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToLoginNoBack(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActLogin.getCallingIntent(context);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so login becomes its
            // only activity and Back cannot return to earlier screens.
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToRegistration(Context context, boolean clearTop) {
        if (context != null) {
            Intent intentToLaunch = ActRegistration.getCallingIntent(context);
            // CLEAR_TOP finishes any activities above an existing registration instance; NEW_TASK
            // also lets the call work from a context that is not an Activity.
            if (clearTop){
                intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToFavourite(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActFavouriteSounds.getCallingIntent(context);
            // REORDER_TO_FRONT moves an existing instance of the screen to the top of the task
            // instead of creating a second one.
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToMyUploads(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActMyUploads.getCallingIntent(context);
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToBestSound(Context context, boolean clearTop) {
        if (context != null) {
            Intent intentToLaunch = ActBestSounds.getCallingIntent(context);
            // The flags add up: with clearTop true the intent carries CLEAR_TOP, NEW_TASK and
            // REORDER_TO_FRONT, and with false only REORDER_TO_FRONT.
            if (clearTop){
                intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToLatestSounds(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActLatestSounds.getCallingIntent(context);
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToSoundsByManufacturer(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActManufacturerSortList.getCallingIntent(context);
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToSoundsByMufflerBrands(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActMufflerSortList.getCallingIntent(context);
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToRecordSound(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActRecordSound.getCallingIntent(context);
            // Unlike the other methods this uses setFlags, which replaces any flags
            // getCallingIntent had already set on the intent rather than adding to them.
            intentToLaunch.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToProfile(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActProfile.getCallingIntent(context);
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToSettings(Context context) {
        if (context != null) {
            Intent intentToLaunch = ActSettings.getCallingIntent(context);
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToActByMufflerSounds(Context context, MufflerBrand mufflerBrand) {
        if (context != null) {
            Intent intentToLaunch = ActByMufflerSounds.getCallingIntent(context);
            // The key must be the exact string ActByMufflerSounds reads back; putting a
            // MufflerBrand as an extra compiles only if it is Serializable or Parcelable.
            intentToLaunch.putExtra("hu.elrodex.android.motosound.presentation.view.activity.ActByMufflerSounds.MUFFLER_EXTRA",
                    mufflerBrand);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToActModelSortList(Context context, Manufacturer manufacturer) {
        if (context != null) {
            Intent intentToLaunch = ActModelSortList.getCallingIntent(context);
            // Same rule as above: the key must match what ActModelSortList reads for the
            // manufacturer.
            intentToLaunch.putExtra("hu.elrodex.android.motosound.presentation.view.activity.ActModelSortList.MANUFACTURER_EXTRA",
                    manufacturer);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToActByModelSounds(Context context, Model model) {
        if (context != null) {
            Intent intentToLaunch = ActByModelSounds.getCallingIntent(context);
            // The key must match what ActByModelSounds reads for the model.
            intentToLaunch.putExtra("hu.elrodex.android.motosound.presentation.view.activity.ActByModelSounds.MODEL_EXTRA",
                    model);
            context.startActivity(intentToLaunch);
        }
    }

    public void navigateToActSoundDetails(Context context, long soundId, boolean clearTop) {
        if (context != null) {
            // The sound id is handed to the activity's own intent factory instead of being put
            // here as an extra; clearTop adds CLEAR_TOP and NEW_TASK as for registration.
            Intent intentToLaunch = ActSoundDetails.getCallingIntent(context, soundId);
            if (clearTop){
                intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intentToLaunch);
        }
    }
}
