package hu.elrodex.android.motosound.presentation.view.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragEditUpload;
import hu.elrodex.android.motosound.presentation.view.fragment.FragMyUploads;
import hu.elrodex.android.motosound.presentation.view.fragment.FragProfile;

import java.io.File;

/**
 * The user's profile. From it the user's uploads list opens for editing, and a row of that list
 * opens the edit screen of the sound; each goes on the back stack in act_profile_container.
 */
public class ActProfile extends ActWithNavigation implements FragProfile.Contract, FragEditUpload.Contract {

	private static final int			REQUEST_CODE_TAKE_PICTURE	= 1;

	/**
	 * Authority of the manifest's FileProvider, through which the camera gets the file to write.
	 */
	private static final String			FILE_PROVIDER_AUTHORITY		= "hu.elrodex.android.motosound.fileprovider";

	/**
	 * Told with the image file the camera has written.
	 */
	public interface TakePictureListener {
		void onPictureTaken(File image);
	}

	private TakePictureListener			takePictureListener;

	/**
	 * Where the camera is asked to write the picture being taken.
	 */
	private File						pictureFile;

	/**
	 * The title follows the screen shown: the profile, or the uploads list and edit screen above it.
	 */
	private final FragmentManager.OnBackStackChangedListener	onBackStackChangedListener	= new FragmentManager.OnBackStackChangedListener() {
		@Override
		public void onBackStackChanged() {
			// A non-empty back stack means the uploads list or the edit screen is showing, since
			// only those two are added to the back stack here.
			setTitle(getFragmentManager().getBackStackEntryCount() == 0 ? R.string.navdrawer_item_profile
					: R.string.edit_my_uploads_actionbar_title);
		}
	};

	/**
	 * Call with this intent from another activity to show the Profile activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, ActProfile.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_item_profile);
		getFragmentManager().addOnBackStackChangedListener(onBackStackChangedListener);

		addFragment(R.id.act_profile_container, FragProfile.newInstance());

	}

	/**
	 * The profile's own layout, with its container, goes into the content area of the drawer
	 * wrapper.
	 */
	@Override
	protected void setCustomContentView() {
		// super must run first, so that act_default_container exists to inflate into.
		super.setCustomContentView();
		getLayoutInflater().inflate(R.layout.act_profile, (ViewGroup) findViewById(R.id.act_default_container));
	}

	@Override
	protected int getSelfNavDrawerItem() {
		return Navigator.NAVDRAWER_ITEM_PROFILE;
	}

	/**
	 * Shows the user's uploads list. When it is already on the back stack, as after a delete on the
	 * edit screen, the screens above it are popped, so the list shows again and reloads.
	 */
	@Override
	public void navigateToEditMyUploads() {
		// This works only if the list's back stack entry is named FragMyUploads.class.getName().
		// Flag 0 pops the screens above that entry and keeps the entry itself.
		if (!getFragmentManager().popBackStackImmediate(FragMyUploads.class.getName(), 0)) {
			addFragment(R.id.act_profile_container, FragMyUploads.newInstance(), true);
		}
	}

	/**
	 * Opens the edit screen of a sound of the uploads list.
	 */
	public void navigateToEditUpload(long soundId) {
		// Added to the back stack, so back returns to the uploads list.
		addFragment(R.id.act_profile_container, FragEditUpload.newInstance(soundId), true);
	}

	@Override
	public void takePicture(TakePictureListener takePictureListener) {
		// The listener and the file are kept until the camera result arrives. A later call
		// replaces both.
		this.takePictureListener = takePictureListener;
		// The current time in milliseconds gives each picture a new name, for example
		// camera_123.jpg for time 123.
		pictureFile = new File(MotosoundFileSystem.getInstance().getImagesTempDir(), "camera_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera gets a content Uri from the FileProvider, so it can write the file without
		// access to this app's storage.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, pictureFile));
		startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The exists check skips a camera that reports OK without writing the file.
		if (requestCode == REQUEST_CODE_TAKE_PICTURE && resultCode == RESULT_OK && pictureFile.exists()) {
			takePictureListener.onPictureTaken(pictureFile);
		}
	}

}
