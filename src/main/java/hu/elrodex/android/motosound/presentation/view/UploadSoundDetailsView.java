/*
 * Contract for the screen where a new recording's details are entered: it fills option lists for
 * muffler brand, manufacturer, model and year, shows a photo thumbnail, flags per-field errors and
 * passes the result on as an UploadSoundModel.
 */
package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.presentation.model.UploadSoundModel;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * Interface that represents a View that will show sound details to upload to the user.
 */
public interface UploadSoundDetailsView extends View, LoadingView {

	public void displayMufflerBrandsInSpinner(Collection<MufflerBrand> mufflerBrands);

	public void displayManufacturersInSpinner(Collection<Manufacturer> manufacturers);

	public void displayModelsInSpinner(Collection<Model> models);

	public void displayYearsInSpinner(List<String> years);

	/**
	 * Field errors arrive as ready message text, with one method for each field that can be
	 * flagged.
	 */
	public void displayMufflerError(String errorMessage);

	public void displayManufacturerError(String errorMessage);

	public void displayModelError(String errorMessage);

	public void navigateToUploadSound(UploadSoundModel uploadSoundModel);

	public void displayThumbnail(File photoFile);

	public void changeStepThreeCaption();

	public void resetErrors();

}
