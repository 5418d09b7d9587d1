/*
 * Contract a presenter drives to show an existing sound for editing: its details and image, option
 * lists for muffler brand, manufacturer, model and year, error dialogs and whether input is
 * enabled, plus the inherited loading indicators and ready check.
 */
package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.Sound;

import java.util.Collection;
import java.util.List;

/**
 * Interface that represents a View that will show sound details for editing to the user.
 */
public interface EditUploadView extends View, LoadingView {

	public void displaySoundDetails(Sound sound);

	/**
	 * Each spinner method receives the sound being edited together with its options.
	 */
	public void displayMufflerBrandsInSpinner(Sound sound, Collection<MufflerBrand> mufflerBrands);

	public void displayManufacturersInSpinner(Sound sound, Collection<Manufacturer> manufacturers);

	public void displayModelsInSpinner(Sound sound, Collection<Model> model);

	public void displayYearsInSpinner(Sound sound, List<String> years);

	public void displaySoundImage(Image soundImage);

	public void showError(int errorTitle, int errorMessage);

	public void setEditEnabled(boolean isEnabled);

}
