/*
 * Drives the screen for editing one uploaded sound: it loads the sound, its image and the
 * manufacturer, model, year and muffler-brand choices, saves edited details or a deletion status,
 * and uploads a new photo. Each request goes to a use case along with one of this class's callback
 * fields, and each callback hides its own loader and pushes results to the view. The fields sound
 * and tempSound are shared state: an edit or delete is sent as a copy in tempSound and replaces
 * sound only when the update succeeds. setView must be called before initialize, because every
 * loader and display helper reads editUploadView. View calls are skipped while isReady returns
 * false, so results that arrive then are dropped, not queued.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import hu.elrodex.android.library.utils.NetworkUtils;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.GetSoundImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundWithRefreshUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.ListBikeManufacturersUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListBikeModelsUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListMufflerBrandsUseCase;
import hu.elrodex.android.motosound.domain.interactor.UpdateSoundDetailsUseCase;
import hu.elrodex.android.motosound.domain.interactor.UploadSoundImageUseCase;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.view.EditUploadView;
import hu.elrodex.android.motosound.presentation.view.activity.ActProfile;
import hu.elrodex.android.motosound.presentation.view.fragment.FragEditUpload;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class EditUploadPresenter extends BasePresenter
{
	private final GetSoundImageUseCase getSoundImageUseCase;
	private final GetSoundUseCase getSoundUseCase;
	private final GetSoundWithRefreshUseCaseImpl getSoundWithRefreshUseCase;
	private final ListBikeManufacturersUseCase listBikeManufacturersUseCase;
	private final ListBikeModelsUseCase listBikeModelsUseCase;
	private final ListMufflerBrandsUseCase listMufflerBrandsUseCase;
	private final UpdateSoundDetailsUseCase updateSoundDetailsUseCase;
	private final UploadSoundImageUseCase uploadSoundImageUseCase;

	private EditUploadView editUploadView;

	/**
	 * Models that arrive before the manufacturer list are parked here, then shown and cleared by
	 * the manufacturers callback, so the model spinner is never filled ahead of the manufacturer
	 * spinner.
	 */
	private Collection<Model> tempModels;
	/**
	 * Set once the first manufacturer list arrives and never reset, so later loadModels calls show
	 * their results directly.
	 */
	private boolean isManufacturersLoaded;

	private long soundId;
	/**
	 * Working copy sent by save or delete; it stays set after a failed update and is cleared only
	 * by copyTempSound.
	 */
	private Sound tempSound;
	private Sound sound;
	/**
	 * Built once in initialize and passed unchanged to the year spinner.
	 */
	private List<String> yearList;

	private final GetSoundImageUseCase.Callback getSoundImageCallback = new GetSoundImageUseCase.Callback()
	{
		@Override
		public void onImageLoaded(Image image)
		{
			hideLoading();
			displaySoundImage(image);
		}

		@Override
		public void onError(ErrorBundle errorBundle)
		{
			hideLoading();
		}
	};

	/**
	 * On success, the sound is stored and shown before the choice lists load, because each display
	 * helper passes sound to the view so it can preselect the current values.
	 */
	private final GetSoundUseCase.Callback getSoundCallback = new GetSoundUseCase.Callback()
	{
		@Override
		public void onSoundLoaded(Sound sound)
		{
			hideFullscreenLoading();
			storeSound(sound);

			loadManufacturers();
			// Models are requested for the sound's own manufacturer, so the model spinner starts
			// with the right list.
			loadModels(sound.getModel().getManufacturerId());
			loadYears();
			loadMufflerBrands();
		}

		@Override
		public void onError(ErrorBundle errorBundle)
		{
			hideFullscreenLoading();
		}
	};

	private final ListBikeManufacturersUseCase.Callback listBikeManufacturersCallback = new ListBikeManufacturersUseCase.Callback()
	{
		@Override
		public void onManufacturersLoaded(Collection<Manufacturer> manufacturers)
		{
			hideFullscreenLoading();

			isManufacturersLoaded = true;
			displayManufacturers(manufacturers);

			// Shows any models that were parked because they arrived first; the parked case
			// skipped hiding the fullscreen loader, so this callback's hide covers both.
			if (tempModels != null)
			{
				displayModels(tempModels);
				tempModels = null;
			}
		}

		@Override
		public void onError(ErrorBundle errorBundle)
		{
			hideFullscreenLoading();
		}
	};

	private final ListBikeModelsUseCase.Callback listBikeModelsCallback = new ListBikeModelsUseCase.Callback()
	{
		@Override
		public void onModelsLoaded(Collection<Model> models)
		{
			// Until the manufacturers have arrived, models are only parked and the fullscreen
			// loader stays up.
			if (isManufacturersLoaded)
			{
				hideFullscreenLoading();
				displayModels(models);
			}
			else
			{
				tempModels = models;
			}
		}

		@Override
		public void onError(ErrorBundle errorBundle)
		{
			hideFullscreenLoading();
		}
	};

	private final ListMufflerBrandsUseCase.Callback listMufflerBrandsCallback = new ListMufflerBrandsUseCase.Callback()
	{
		@Override
		public void onMufflerBrandsLoaded(Collection<MufflerBrand> mufflerBrands)
		{
			hideFullscreenLoading();
			displayMufflerBrands(mufflerBrands);
		}

		@Override
		public void onError(ErrorBundle errorBundle)
		{
			hideFullscreenLoading();
		}
	};

	/**
	 * Serves both save and delete. On success, tempSound becomes the new sound; on error, sound
	 * keeps its old values and editing is turned back on.
	 */
	private final UpdateSoundDetailsUseCase.Callback updateSoundDetailsCallback = new UpdateSoundDetailsUseCase.Callback()
	{
		@Override
		public void onSoundDetailsUpdated()
		{
			hideLoading();
			copyTempSound();

			// Both outcomes re-enable editing, which suggests the view disables it while an update
			// runs.
			if (editUploadView.isReady())
			{
				editUploadView.setEditEnabled(true);
			}
		}

		@Override
		public void onError(ErrorBundle errorBundle)
		{
			hideLoading();

			if (editUploadView.isReady())
			{
				editUploadView.showError(R.string.error, R.string.error_uploading_sound_details);
				editUploadView.setEditEnabled(true);
			}
		}
	};

	private final UploadSoundImageUseCase.Callback uploadSoundImageCallback = new UploadSoundImageUseCase.Callback()
	{
		@Override
		public void onSoundImageUploaded(long soundId)
		{
			hideLoading();

			// The cached image must be evicted before refreshSounds, because deleteCurrentImage
			// reads the image id from the current sound, which the refresh callback then replaces.
			deleteCurrentImage();
			refreshSounds();
		}

		@Override
		public void onError(ErrorBundle errorBundle)
		{
			hideLoading();
		}
	};

	/**
	 * The refreshed sound replaces the stored one. A refresh error only hides the small loader
	 * shown by refreshSounds.
	 */
	private final GetSoundUseCase.Callback getRefreshedSoundCallback = new GetSoundUseCase.Callback()
	{
		@Override
		public void onSoundLoaded(Sound sound)
		{
			hideLoading();
			EditUploadPresenter.this.sound = sound;
			getSoundImage();
		}

		@Override
		public void onError(ErrorBundle errorBundle)
		{
			hideLoading();
		}
	};

	public EditUploadPresenter(GetSoundImageUseCase getSoundImageUseCase,
							   GetSoundUseCase getSoundUseCase,
							   GetSoundWithRefreshUseCaseImpl getSoundWithRefreshUseCase,
							   ListBikeManufacturersUseCase listBikeManufacturersUseCase,
							   ListBikeModelsUseCase listBikeModelsUseCase,
							   ListMufflerBrandsUseCase listMufflerBrandsUseCase,
							   UpdateSoundDetailsUseCase updateSoundDetailsUseCase,
							   UploadSoundImageUseCase uploadSoundImageUseCase)
	{
		this.getSoundImageUseCase = getSoundImageUseCase;
		this.getSoundUseCase = getSoundUseCase;
		this.getSoundWithRefreshUseCase = getSoundWithRefreshUseCase;
		this.listBikeManufacturersUseCase = listBikeManufacturersUseCase;
		this.listBikeModelsUseCase = listBikeModelsUseCase;
		this.listMufflerBrandsUseCase = listMufflerBrandsUseCase;
		this.updateSoundDetailsUseCase = updateSoundDetailsUseCase;
		this.uploadSoundImageUseCase = uploadSoundImageUseCase;
	}

	public void setView(EditUploadView view)
	{
		editUploadView = view;
	}

	/**
	 * Stores the id used by every later load, upload and refresh request, then starts the image
	 * load and the detail load side by side.
	 */
	public void initialize(long soundId)
	{
		this.soundId = soundId;

		createYearList();
		loadSoundDetails();
	}

	/**
	 * Lists years from the current calendar year down to 1901, newest first, so the count is the
	 * current year minus 1900.
	 */
	private void createYearList()
	{
		yearList = new ArrayList<>();
		for (int i = Calendar.getInstance().get(Calendar.YEAR); i > 1900; --i)
		{
			yearList.add(Integer.toString(i));
		}
	}

	/**
	 * The image uses the small loader and the details use the fullscreen loader, so each can
	 * finish without hiding the other.
	 */
	private void loadSoundDetails()
	{
		getSoundImage();
		getSoundDetails();
	}

	private void getSoundImage()
	{
		showLoading();
		getSoundImageUseCase.execute(soundId, getSoundImageCallback);
	}

	private void getSoundDetails()
	{
		showFullscreenLoading();
		getSoundUseCase.execute(soundId, getSoundCallback);
	}

	private void loadManufacturers()
	{
		showFullscreenLoading();
		listBikeManufacturersUseCase.execute(listBikeManufacturersCallback);
	}

	/**
	 * Public so the view can reload models when another manufacturer is picked; results go through
	 * the same buffering callback.
	 */
	public void loadModels(long manufacturerId)
	{
		showFullscreenLoading();
		listBikeModelsUseCase.execute(manufacturerId, listBikeModelsCallback);
	}

	/**
	 * Years need no request: the prebuilt list is shown at once, with sound used for preselection.
	 */
	public void loadYears()
	{
		displayYears();
	}

	private void loadMufflerBrands()
	{
		showFullscreenLoading();
		listMufflerBrandsUseCase.execute(listMufflerBrandsCallback);
	}

	private void displaySoundImage(Image image)
	{
		if (editUploadView.isReady())
		{
			editUploadView.displaySoundImage(image);
		}
	}

	private void displaySoundDetails()
	{
		if (editUploadView.isReady())
		{
			editUploadView.displaySoundDetails(sound);
		}
	}

	private void displayManufacturers(Collection<Manufacturer> manufacturers)
	{
		if (editUploadView.isReady())
		{
			editUploadView.displayManufacturersInSpinner(sound, manufacturers);
		}
	}

	private void displayModels(Collection<Model> models)
	{
		if (editUploadView.isReady())
		{
			editUploadView.displayModelsInSpinner(sound, models);
		}
	}

	private void displayYears()
	{
		if (editUploadView.isReady())
		{
			editUploadView.displayYearsInSpinner(sound, yearList);
		}
	}

	private void displayMufflerBrands(Collection<MufflerBrand> mufflerBrands)
	{
		if (editUploadView.isReady())
		{
			editUploadView.displayMufflerBrandsInSpinner(sound, mufflerBrands);
		}
	}

	/**
	 * Sets the field before displaying, since displaySoundDetails reads the field rather than a
	 * parameter.
	 */
	private void storeSound(Sound sound)
	{
		this.sound = sound;
		displaySoundDetails();
	}

	/**
	 * The edited values are applied to a copy of the loaded sound, so fields not passed here, such
	 * as the id and status, are carried over unchanged.
	 */
	public void save(Model model, int year, MufflerBrand mufflerBrand, String note)
	{
		tempSound = new Sound(sound);
		tempSound.setModel(model);
		tempSound.setYear(year);
		tempSound.setMufflerBrand(mufflerBrand);
		tempSound.setNote(note);

		saveSound();
	}

	private void saveSound()
	{
		showLoading();
		updateSoundDetailsUseCase.execute(tempSound, updateSoundDetailsCallback);
	}

	/**
	 * Sends a copy of the sound with its status changed through the same update path as save.
	 */
	public void delete(FragEditUpload.Contract contract)
	{
		tempSound = new Sound(sound);
		// status 2 marks the sound as deleted
		tempSound.setStatus(2);

		deleteSound();
		// Navigation starts right after the update request is issued, without waiting for its
		// callback.
		contract.navigateToEditMyUploads();
	}

	private void deleteSound()
	{
		showLoading();
		updateSoundDetailsUseCase.execute(tempSound, updateSoundDetailsCallback);
	}

	/**
	 * A second copy is taken, so sound does not share an object with the request that was just
	 * sent.
	 */
	private void copyTempSound()
	{
		sound = new Sound(tempSound);
		tempSound = null;
	}

	/**
	 * A picture is requested only when the network is available; otherwise an error dialog is
	 * shown and no camera flow starts.
	 */
	public void takePicture(FragEditUpload.Contract contract)
	{
		if (NetworkUtils.isNetworkAvailable(MotosoundApp.getAppContext()))
		{
			contract.takePicture(new ActProfile.TakePictureListener()
			{
				@Override
				public void onPictureTaken(File image)
				{
					// A null file from the picture flow is ignored, with no upload and no loader.
					if (image != null)
					{
						uploadImage(image);
					}
				}
			});
		}
		else
		{
			editUploadView.showError(R.string.error, R.string.edit_image_not_possible_dialog_content);
		}
	}

	private void uploadImage(File image)
	{
		showLoading();
		uploadSoundImageUseCase.execute(soundId, image, uploadSoundImageCallback);
	}

	/**
	 * Uses the refreshing use case, rather than getSoundUseCase, to get the sound again after the
	 * image upload; its callback then reloads the image.
	 */
	private void refreshSounds()
	{
		showLoading();
		getSoundWithRefreshUseCase.execute(soundId, getRefreshedSoundCallback);
	}

	/**
	 * Evicts the current image from both the memory and disk caches of the image loader, so the
	 * next image load has no cached copy of the old picture.
	 */
	private void deleteCurrentImage()
	{
		MemoryCacheUtils.removeFromCache(MotosoundApp.getImageUri(sound.getSoundImageId(), true), ImageLoader.getInstance().getMemoryCache());

		File currentImageFile = ImageLoader.getInstance().getDiskCache().get(MotosoundApp.getImageUri(sound.getSoundImageId(), true));
		// The file is deleted only when the disk cache returns an existing one; a cache miss
		// leaves nothing to remove.
		if (currentImageFile != null && currentImageFile.exists())
		{
			currentImageFile.delete();
		}
	}

	/**
	 * These four helpers wrap the view's loaders behind the isReady check.
	 */
	private void showLoading()
	{
		if (editUploadView.isReady())
		{
			editUploadView.showLoading();
		}
	}

	private void hideLoading()
	{
		if (editUploadView.isReady())
		{
			editUploadView.hideLoading();
		}
	}

	private void showFullscreenLoading()
	{
		if (editUploadView.isReady())
		{
			editUploadView.showFullscreenLoading();
		}
	}

	private void hideFullscreenLoading()
	{
		if (editUploadView.isReady())
		{
			editUploadView.hideFullscreenLoading();
		}
	}
}
