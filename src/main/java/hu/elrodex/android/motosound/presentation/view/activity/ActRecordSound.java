package hu.elrodex.android.motosound.presentation.view.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;
import hu.elrodex.android.motosound.presentation.model.RecordSoundModel;
import hu.elrodex.android.motosound.presentation.model.UploadSoundModel;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.fragment.FragCheckSound;
import hu.elrodex.android.motosound.presentation.view.fragment.FragRecordSound;
import hu.elrodex.android.motosound.presentation.view.fragment.FragTac;
import hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSound;
import hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSoundDetails;
import hu.elrodex.android.motosound.presentation.view.fragment.Navigatable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Record a sound: the terms first, then recording, checking, the details form and the upload,
 * each replacing the one before in act_record_sound_container.
 */
public class ActRecordSound extends ActWithNavigation implements FragTac.Contract, FragRecordSound.Contract,
		FragCheckSound.Contract, FragUploadSoundDetails.Contract, FragUploadSound.Contract {

	/**
	 * Request codes tell the two picture results apart in onActivityResult; each must stay
	 * distinct.
	 */
	private static final int			REQUEST_CODE_TAKE_PICTURE	= 1;

	private static final int			REQUEST_CODE_SELECT_PICTURE	= 2;

	/**
	 * Authority of the manifest's FileProvider, through which the camera gets the file to write.
	 */
	private static final String			FILE_PROVIDER_AUTHORITY		= "hu.elrodex.android.motosound.fileprovider";

	/**
	 * Told with the image file the camera has written.
	 */
	public interface TakePictureListener {
		void onPictureTaken(File imageFile);
	}

	/**
	 * Told with a file holding a copy of the picked image.
	 */
	public interface SelectPictureListener {
		void onPictureSelected(File imageFile);
	}

	/**
	 * Set by each takePicture call and kept until the result arrives, so a newer request replaces
	 * the older listener.
	 */
	private TakePictureListener			takePictureListener;

	private SelectPictureListener		selectPictureListener;

	/**
	 * Where the camera is asked to write the picture being taken.
	 */
	private File						pictureFile;

	/**
	 * Call with this intent from another activity to show the Record Sound activity.
	 */
	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, ActRecordSound.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.navdrawer_item_record_a_sound);

		// FragTac goes on to the recording by itself once the terms are accepted.
		addFragment(R.id.act_record_sound_container, FragTac.newInstance());

	}

	/**
	 * The record screen's own layout, with its container, goes into the content area of the drawer
	 * wrapper.
	 */
	@Override
	protected void setCustomContentView() {
		super.setCustomContentView();
		getLayoutInflater().inflate(R.layout.act_record_sound, (ViewGroup) findViewById(R.id.act_default_container));
	}

	@Override
	protected int getSelfNavDrawerItem() {
		return Navigator.NAVDRAWER_ITEM_RECORD_A_SOUND;
	}

	/**
	 * The fragment shown has first say: false means it has handled the back press itself, true
	 * that the default back follows and leaves this screen.
	 */
	@Override
	public void onBackPressed() {
		Fragment fragment = getFragmentManager().findFragmentById(R.id.act_record_sound_container);
		if (!(fragment instanceof Navigatable) || ((Navigatable) fragment).onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public void navigateToRecordSound() {
		addFragment(R.id.act_record_sound_container, FragRecordSound.newInstance());
	}

	@Override
	public void navigateToCheckSound(RecordSoundModel recordSoundModel) {
		addFragment(R.id.act_record_sound_container, FragCheckSound.newInstance(recordSoundModel));
	}

	@Override
	public void navigateToUploadDetails(RecordSoundModel recordSoundModel) {
		addFragment(R.id.act_record_sound_container, FragUploadSoundDetails.newInstance(recordSoundModel));
	}

	@Override
	public void navigateToUploadSound(UploadSoundModel uploadSoundModel) {
		addFragment(R.id.act_record_sound_container, FragUploadSound.newInstance(uploadSoundModel));
	}

	@Override
	public void takePicture(TakePictureListener takePictureListener) {
		this.takePictureListener = takePictureListener;
		// The timestamp gives each shot its own name in the images temp directory, so an earlier
		// capture is not overwritten.
		pictureFile = new File(MotosoundFileSystem.getInstance().getImagesTempDir(), "camera_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera gets a content URI from the FileProvider, not the file path. The authority
		// must match the manifest's provider, or getUriForFile throws.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, pictureFile));
		startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
	}

	@Override
	public void selectPicture(SelectPictureListener selectPictureListener) {
		this.selectPictureListener = selectPictureListener;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_SELECT_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On cancel or failure neither listener is called, and any empty camera file is left as it
		// is.
		if (resultCode != RESULT_OK) {
			return;
		}
		// The camera gives no data back when EXTRA_OUTPUT is set, so the existence of pictureFile
		// is the success check.
		if (requestCode == REQUEST_CODE_TAKE_PICTURE && pictureFile.exists()) {
			takePictureListener.onPictureTaken(pictureFile);
		} else if (requestCode == REQUEST_CODE_SELECT_PICTURE && data != null && data.getData() != null) {
			// The picked content is copied so the listener always gets a File, whatever URI the
			// picker returned.
			File selectedFile = copyPicture(data.getData());
			if (selectedFile != null)
				selectPictureListener.onPictureSelected(selectedFile);
		}
	}

	/**
	 * Copies the picked content into the images temp directory, named with the extension of its
	 * type ("jpg" when unknown). Returns null when it cannot be read.
	 */
	private File copyPicture(Uri uri) {
		String type = getContentResolver().getType(uri);
		// MimeTypeMap returns null for types it does not know, which falls back to "jpg".
		String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
		File file = new File(MotosoundFileSystem.getInstance().getImagesTempDir(), "gallery_" + System.currentTimeMillis() + "."
				+ (extension != null ? extension : "jpg"));
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			out = new FileOutputStream(file);
			// Copies in 4096-byte chunks. Only the count read is written, since the last chunk is
			// usually shorter.
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// A failed close is only logged; the result already chosen is returned unchanged.
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
