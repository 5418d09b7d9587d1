/*
 * onCreate reads the sound id from the arguments, onViewCreated gives each spinner an empty
 * adapter, and onActivityCreated starts the presenter with the id once those views and adapters
 * exist. Each display method fills one part of the form and selects the sound's own entry by id.
 * The manufacturer selection then asks the presenter for that manufacturer's models, and the model
 * selection asks for the years, so the lists load in a chain. Save reads the selected items and
 * the notes, hands them to the presenter and locks the form through setEditEnabled, which also
 * swaps the menu items.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.nostra13.universalimageloader.core.ImageLoader;

import hu.elrodex.android.library.utils.AndroidCommon;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.ImageRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.ManufacturerRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.ModelRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.MufflerBrandRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.GetSoundImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundImageUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetSoundUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetSoundWithRefreshUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.ListBikeManufacturersUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListBikeManufacturersUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.ListBikeModelsUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListBikeModelsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.ListMufflerBrandsUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListMufflerBrandsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.UpdateSoundDetailsUseCase;
import hu.elrodex.android.motosound.domain.interactor.UpdateSoundDetailsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.UploadSoundImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.UploadSoundImageUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.ImageRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.EditUploadPresenter;
import hu.elrodex.android.motosound.presentation.view.EditUploadView;
import hu.elrodex.android.motosound.presentation.view.activity.ActDefault;
import hu.elrodex.android.motosound.presentation.view.activity.ActProfile;
import hu.elrodex.android.motosound.presentation.view.adapter.ManufacturerSpinnerAdapter;
import hu.elrodex.android.motosound.presentation.view.adapter.ModelSpinnerAdapter;
import hu.elrodex.android.motosound.presentation.view.adapter.MufflerBrandSpinnerAdapter;
import hu.elrodex.android.motosound.presentation.view.adapter.YearSpinnerAdapter;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;

import java.util.Collection;
import java.util.List;

/**
 * Edit screen of one of the user's uploads: its picture, the manufacturer, model, year and muffler
 * brand spinners, each opening on the sound's current value, and its notes. Save sends the form;
 * the picture can be changed and the sound deleted.
 */
public class FragEditUpload extends LoadingFragment<FragEditUpload.Contract> implements EditUploadView {

	/**
	 * Bundle key for the sound id.
	 */
	private static final String SOUND_ID = "hu.elrodex.android.motosound.presentation.view.fragment.FragEditUpload.SOUND_ID";

	/**
	 * Package-private so FragEditUpload$$ViewInjector can assign it; the same holds for the other
	 * injected views.
	 */
	@InjectView(R.id.sound_image)
	ImageView soundImage;

	@InjectView(R.id.edit_image_button)
	Button editImageButton;

	@InjectView(R.id.delete_sound_button)
	Button deleteSoundButton;

	@InjectView(R.id.manufacturer_spinner)
	Spinner manufacturerSpinner;

	@InjectView(R.id.model_spinner)
	Spinner modelSpinner;

	@InjectView(R.id.year_spinner)
	Spinner yearSpinner;

	@InjectView(R.id.muffler_spinner)
	Spinner mufflerBrandSpinner;

	@InjectView(R.id.notes)
	EditText notes;

	/**
	 * Assigned in initializePresenter; onActivityCreated and the handlers below dereference it, so
	 * that hook has to run first.
	 */
	private EditUploadPresenter editUploadPresenter;
	/**
	 * Read from the arguments in onCreate, which the Fragment lifecycle runs before
	 * onActivityCreated uses it.
	 */
	private long soundId;
	/**
	 * The adapters are kept so the display callbacks can replace their contents and
	 * onManufacturerSelected can turn a position into a manufacturer id.
	 */
	private ManufacturerSpinnerAdapter manufacturerSpinnerAdapter;
	private ModelSpinnerAdapter modelSpinnerAdapter;
	private YearSpinnerAdapter yearSpinnerAdapter;
	private MufflerBrandSpinnerAdapter mufflerBrandSpinnerAdapter;

	/**
	 * The form starts editable. A save locks it until the presenter reports the result; the menu
	 * offers Save while it is editable and Edit while it is locked.
	 */
	private boolean editEnabled = true;

	/**
	 * Only the id travels in the arguments; the sound itself is loaded through the presenter.
	 */
	public static FragEditUpload newInstance(long soundId) {
		FragEditUpload fragment = new FragEditUpload();
		Bundle args = new Bundle();
		args.putLong(SOUND_ID, soundId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundId = getArguments().getLong(SOUND_ID);
		// Without this, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not be
		// called.
		setHasOptionsMenu(true);
	}

	/**
	 * The spinners start empty, so no selection is reported before the lists arrive.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		manufacturerSpinnerAdapter = new ManufacturerSpinnerAdapter(getActivity());
		manufacturerSpinner.setAdapter(manufacturerSpinnerAdapter);

		modelSpinnerAdapter = new ModelSpinnerAdapter(getActivity());
		modelSpinner.setAdapter(modelSpinnerAdapter);

		yearSpinnerAdapter = new YearSpinnerAdapter(getActivity());
		yearSpinner.setAdapter(yearSpinnerAdapter);

		mufflerBrandSpinnerAdapter = new MufflerBrandSpinnerAdapter(getActivity());
		mufflerBrandSpinner.setAdapter(mufflerBrandSpinnerAdapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onViewCreated, so the adapters that the form's lists go into already exist.
		editUploadPresenter.initialize(soundId);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the soft keyboard tied to the notes field so it does not stay open after the
		// screen is left.
		AndroidCommon.hideKeyboard(getActivity().getApplicationContext(), notes);
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.frag_edit_upload;
	}

	@Override
	protected void initializePresenter() {
		// Every use case below shares this executor and UI thread. The image repository serves the
		// image fetch and upload, and the sound repository serves the sound fetch, refresh and
		// update.
		ThreadExecutor threadExecutor = JobExecutor.getInstance();
		PostExecutionThread postExecutionThread = UIThread.getInstance();
		ImageRepository imageRepository = ImageRepositoryImpl.getInstance();
		SoundRepository soundRepository = SoundRepositoryImpl.getInstance();

		GetSoundImageUseCase getSoundImageUseCase = new GetSoundImageUseCaseImpl(imageRepository, threadExecutor, postExecutionThread);
		GetSoundUseCase getSoundUseCase = new GetSoundUseCaseImpl(soundRepository, threadExecutor, postExecutionThread);
		GetSoundWithRefreshUseCaseImpl getSoundWithRefreshUseCase = new GetSoundWithRefreshUseCaseImpl(soundRepository, threadExecutor, postExecutionThread);
		// The manufacturer, model and muffler brand lists each come from their own repository,
		// obtained through getInstance.
		ListBikeManufacturersUseCase listBikeManufacturersUseCase = new ListBikeManufacturersUseCaseImpl(ManufacturerRepositoryImpl.getInstance(), threadExecutor, postExecutionThread);
		ListBikeModelsUseCase listBikeModelsUseCase = new ListBikeModelsUseCaseImpl(ModelRepositoryImpl.getInstance(), threadExecutor, postExecutionThread);
		ListMufflerBrandsUseCase listMufflerBrandsUseCase = new ListMufflerBrandsUseCaseImpl(MufflerBrandRepositoryImpl.getInstance(), threadExecutor, postExecutionThread);
		UpdateSoundDetailsUseCase updateSoundDetailsUseCase = new UpdateSoundDetailsUseCaseImpl(soundRepository, threadExecutor, postExecutionThread);
		UploadSoundImageUseCase uploadSoundImageUseCase = new UploadSoundImageUseCaseImpl(imageRepository, threadExecutor, postExecutionThread);

		editUploadPresenter = new EditUploadPresenter(getSoundImageUseCase, getSoundUseCase, getSoundWithRefreshUseCase,
				listBikeManufacturersUseCase, listBikeModelsUseCase, listMufflerBrandsUseCase, updateSoundDetailsUseCase,
				uploadSoundImageUseCase);
		// setView hands the presenter this fragment as its EditUploadView.
		editUploadPresenter.setView(this);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.frag_editupload, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Exactly one of Edit and Save is visible; invalidateOptionsMenu in setEditEnabled makes
		// this run again.
		menu.findItem(R.id.action_edit).setVisible(!editEnabled);
		menu.findItem(R.id.action_save).setVisible(editEnabled);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_edit:
				setEditEnabled(true);
				return true;
			case R.id.action_save:
				// The casts rely on the adapters' items being Model, String and MufflerBrand. The
				// year is held as text, so "2014" is parsed to 2014. No manufacturer is sent; the
				// Model carries its manufacturer id, which displayManufacturersInSpinner also
				// reads.
				editUploadPresenter.save((Model) modelSpinner.getSelectedItem(), Integer.parseInt((String) yearSpinner.getSelectedItem()),
						(MufflerBrand) mufflerBrandSpinner.getSelectedItem(), notes.getText().toString());
				setEditEnabled(false);
				return true;
			default:
				// Items not handled here go to the base implementation.
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void displaySoundDetails(Sound sound) {
		// Only the notes come from the sound here; the spinners are set by the methods below as
		// their lists arrive.
		notes.setText(sound.getNote());
	}

	@Override
	public void displayManufacturersInSpinner(Sound sound, Collection<Manufacturer> manufacturers) {
		manufacturerSpinnerAdapter.update(manufacturers);
		// Example: manufacturers with ids 7, 3 and 12 and a sound whose model has manufacturer id
		// 12 select position 2. The sound's model must not be null, since its manufacturer id is
		// read.
		manufacturerSpinner.setSelection(getPositionOfId(manufacturerSpinnerAdapter, sound.getModel().getManufacturerId()));
	}

	@Override
	public void displayModelsInSpinner(Sound sound, Collection<Model> models) {
		modelSpinnerAdapter.update(models);
		// Matched by the sound's own model id in the freshly updated adapter.
		modelSpinner.setSelection(getPositionOfId(modelSpinnerAdapter, sound.getModel().getId()));
	}

	@Override
	public void displayYearsInSpinner(Sound sound, List<String> years) {
		// Example: for years "2015", "2014", "2013" and a sound year of 2014, indexOf finds "2014"
		// at position 1.
		yearSpinnerAdapter.update(years);
		// A year not in the list, such as 0 for unknown, leaves the newest year selected.
		yearSpinner.setSelection(Math.max(0, years.indexOf(Integer.toString(sound.getYear()))));
	}

	@Override
	public void displayMufflerBrandsInSpinner(Sound sound, Collection<MufflerBrand> mufflerBrands) {
		mufflerBrandSpinnerAdapter.update(mufflerBrands);
		// Matched by muffler brand id the same way; the sound must have a muffler brand, since
		// getMufflerBrand() is dereferenced.
		mufflerBrandSpinner.setSelection(getPositionOfId(mufflerBrandSpinnerAdapter, sound.getMufflerBrand().getId()));
	}

	/**
	 * The position of the item with the given id, or the first position when none has it.
	 */
	private static int getPositionOfId(BaseAdapter adapter, long id) {
		// Linear scan comparing adapter row ids, which must equal the entity ids for a match.
		// Example: row ids 5, 9, 2 and id 2 give position 2; an empty adapter skips the loop and
		// gives 0.
		for (int position = 0; position < adapter.getCount(); position++) {
			if (adapter.getItemId(position) == id) {
				return position;
			}
		}
		return 0;
	}

	/**
	 * Shown under the same HD address that the presenter evicts from the caches after a new
	 * picture is uploaded.
	 */
	@Override
	public void displaySoundImage(Image soundImage) {
		// this.soundImage is the ImageView field, while the parameter of the same name is the
		// Image whose id builds the address. ImageLoader fills the view using the sound list's
		// display options.
		ImageLoader.getInstance().displayImage(MotosoundApp.getImageUri(soundImage.getId(), true), this.soundImage,
				MotosoundApp.getSoundListImageOptions());
	}

	/**
	 * The host activity must be an ActDefault for the cast; dismissing the dialog does nothing
	 * more and leaves the form as it was.
	 */
	@Override
	public void showError(int errorTitle, int errorMessage) {
		((ActDefault) getActivity()).showSimpleDialog(errorTitle, errorMessage, new RoundedDialog.SimpleDialogListener() {
			@Override
			public void onSubmitClicked() {
				// Nothing
			}
		});
	}

	@Override
	public void setEditEnabled(boolean isEnabled) {
		// The flag is stored before invalidateOptionsMenu so the menu rebuild sees the new value.
		// The delete button is not touched, so delete stays available while the form is locked.
		editEnabled = isEnabled;
		manufacturerSpinner.setEnabled(isEnabled);
		modelSpinner.setEnabled(isEnabled);
		yearSpinner.setEnabled(isEnabled);
		mufflerBrandSpinner.setEnabled(isEnabled);
		notes.setEnabled(isEnabled);
		editImageButton.setEnabled(isEnabled);
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * Also reported for the selection made when the manufacturers arrive, so the models of the
	 * selected manufacturer load.
	 */
	@OnItemSelected(R.id.manufacturer_spinner)
	public void onManufacturerSelected(int position) {
		// The position is turned into the manufacturer's id through the adapter, for example
		// position 2 into id 12 in the list above.
		editUploadPresenter.loadModels(manufacturerSpinnerAdapter.getItemId(position));
	}

	@OnItemSelected(R.id.model_spinner)
	public void onModelSelected(int position) {
		// Any model selection, including the one displayModelsInSpinner sets, reloads the years;
		// the selected model is not passed along.
		editUploadPresenter.loadYears();
	}

	@OnClick(R.id.edit_image_button)
	public void onEditImageClicked() {
		// The presenter receives the host contract, whose takePicture takes an
		// ActProfile.TakePictureListener.
		editUploadPresenter.takePicture(getContract());
	}

	@OnClick(R.id.delete_sound_button)
	public void onDeleteSoundClicked() {
		((ActDefault) getActivity()).showConfirmDialog(R.string.edit_screen_delete_sound_dialog_title,
				R.string.edit_screen_delete_sound_dialog_content, R.string.yes, R.string.no, new RoundedDialog.DeciderDialogListener() {
					@Override
					public void onCancelClicked() {
						// no-op
					}

					@Override
					public void onSubmitClicked() {
						// Only a Yes leads to the delete. The contract goes along with it, and its
						// navigateToEditMyUploads is the way back to the uploads list.
						editUploadPresenter.delete(getContract());
					}
				});
	}

	/**
	 * Implemented by the hosting activity; picture capture and the way back to the uploads list go
	 * through it.
	 */
	public interface Contract {
		void takePicture(ActProfile.TakePictureListener listener);

		void navigateToEditMyUploads();
	}
}
