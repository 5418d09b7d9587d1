/*
 * Shows the form where a recorded motorcycle sound gets its details before upload: manufacturer,
 * model, year, muffler brand, an optional picture and a comment. The fragment builds its own
 * presenter from singleton executors and repositories, then acts as that presenter's view. User
 * events (selections, clicks) go to the presenter, which calls back to fill spinners, show or
 * clear field errors, show a thumbnail or move on. Picture capture, picture selection and the
 * final navigation go through the host's Contract. The presenter must be created before
 * onActivityCreated, and the spinner adapters exist only after onViewCreated.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import hu.elrodex.android.library.utils.AndroidCommon;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.ManufacturerRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.ModelRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.MufflerBrandRepositoryImpl;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListBikeManufacturersUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListBikeManufacturersUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.ListBikeModelsUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListBikeModelsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.ListMufflerBrandsUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListMufflerBrandsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.ManufacturerRepository;
import hu.elrodex.android.motosound.domain.repository.ModelRepository;
import hu.elrodex.android.motosound.domain.repository.MufflerBrandRepository;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.model.RecordSoundModel;
import hu.elrodex.android.motosound.presentation.model.UploadSoundModel;
import hu.elrodex.android.motosound.presentation.presenter.UploadSoundDetailsPresenter;
import hu.elrodex.android.motosound.presentation.view.UploadSoundDetailsView;
import hu.elrodex.android.motosound.presentation.view.activity.ActRecordSound;
import hu.elrodex.android.motosound.presentation.view.adapter.ManufacturerSpinnerAdapter;
import hu.elrodex.android.motosound.presentation.view.adapter.ModelSpinnerAdapter;
import hu.elrodex.android.motosound.presentation.view.adapter.MufflerBrandSpinnerAdapter;
import hu.elrodex.android.motosound.presentation.view.adapter.YearSpinnerAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class FragUploadSoundDetails extends LoadingFragment<FragUploadSoundDetails.Contract> implements
UploadSoundDetailsView, Navigatable {

	@InjectView(R.id.manufacturer_spinner)
	Spinner manufacturerSpinner;

	@InjectView(R.id.model_spinner)
	Spinner modelSpinner;

	@InjectView(R.id.year_spinner)
	Spinner yearSpinner;

	@InjectView(R.id.muffler_spinner)
	Spinner mufflerBrandSpinner;

	@InjectView(R.id.step3_info_text)
	TextView stepThreeInfoText;

	@InjectView(R.id.picture_thumbnail)
	ImageView pictureThumbnail;

	@InjectView(R.id.take_picture_button)
	Button takePictureButton;

	@InjectView(R.id.select_picture_button)
	Button selectPictureButton;

	@InjectView(R.id.comment_field)
	EditText commentField;

	@InjectView(R.id.upload_button)
	Button uploadButton;

	@InjectView(R.id.manufacturer_error)
	FrameLayout manufacturerError;

	@InjectView(R.id.model_error)
	FrameLayout modelError;

	@InjectView(R.id.muffler_error)
	FrameLayout mufflerBrandError;
	/**
	 * Stays null until initializePresenter runs; every handler and onActivityCreated dereference
	 * it.
	 */
	private UploadSoundDetailsPresenter uploadSoundDetailsPresenter;
	/**
	 * Key under which newInstance stores the recording in the arguments Bundle and
	 * onActivityCreated reads it back.
	 */
	private static final String RECORD_SOUND_MODEL = "hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSoundDetails.RECORD_SOUND_MODEL";
	private RecordSoundModel recordSoundModel;
	private ManufacturerSpinnerAdapter manufacturerSpinnerAdapter;
	private ModelSpinnerAdapter modelSpinnerAdapter;
	private MufflerBrandSpinnerAdapter mufflerBrandSpinnerAdapter;
	private YearSpinnerAdapter yearSpinnerAdapter;

	/**
	 * The model is also kept in the arguments Bundle, so a fragment recreated by the system gets it
	 * back.
	 */
	public static FragUploadSoundDetails newInstance(RecordSoundModel recordSoundModel) {

		FragUploadSoundDetails fragment = new FragUploadSoundDetails();

		Bundle args = new Bundle();
		args.putSerializable(RECORD_SOUND_MODEL, recordSoundModel);

		fragment.setArguments(args);
		fragment.setRecordSoundModel(recordSoundModel);

		return fragment;
	}

	private void setRecordSoundModel(RecordSoundModel recordSoundModel) {
		this.recordSoundModel = recordSoundModel;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Read back from the arguments, which a fragment recreated by the system keeps.
		setRecordSoundModel((RecordSoundModel) getArguments().getSerializable(RECORD_SOUND_MODEL));
		// Starts the presenter with the recording restored from the arguments. This needs
		// initializePresenter to have run already, or the call fails on a null presenter.
		uploadSoundDetailsPresenter.initialize(recordSoundModel);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the returned view itself.
		return inflater.inflate(R.layout.frag_upload_details, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Each spinner shows a single "loading" placeholder until its data arrives

		manufacturerSpinnerAdapter = new ManufacturerSpinnerAdapter(
				getActivity());
		// The placeholder is a real Manufacturer in the adapter until
		// displayManufacturersInSpinner replaces the list, so it can be the selected item
		// meanwhile.
		Manufacturer manufacturer = new Manufacturer();
		manufacturer.setName(getString(R.string.loading));
		manufacturerSpinnerAdapter.update(Arrays.asList(manufacturer));
		manufacturerSpinner.setAdapter(manufacturerSpinnerAdapter);

		modelSpinnerAdapter = new ModelSpinnerAdapter(getActivity());
		Model model = new Model();
		model.setName(getString(R.string.loading));
		modelSpinnerAdapter.update(Arrays.asList(model));
		modelSpinner.setAdapter(modelSpinnerAdapter);

		// The year spinner gets no placeholder and stays empty until displayYearsInSpinner fills
		// it.
		yearSpinnerAdapter = new YearSpinnerAdapter(getActivity());
		yearSpinner.setAdapter(yearSpinnerAdapter);

		mufflerBrandSpinnerAdapter = new MufflerBrandSpinnerAdapter(
				getActivity());
		MufflerBrand mufflerBrand = new MufflerBrand();
		mufflerBrand.setName(getString(R.string.loading));
		mufflerBrandSpinnerAdapter.update(Arrays.asList(mufflerBrand));
		mufflerBrandSpinner.setAdapter(mufflerBrandSpinnerAdapter);

	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.frag_upload_details;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Closes the soft keyboard opened for the comment field, so it does not stay up over
		// whatever comes next.
		AndroidCommon.hideKeyboard(getActivity().getApplicationContext(),
				commentField);
	}

	/**
	 * Always leaves the back press to the host, so back goes on to the host's default back.
	 */
	@Override
	public boolean onBackPressed() {

		return true;
	}

	@Override
	public void initializePresenter() {

		// Both executors and all three repositories are process-wide singletons. Each use case
		// therefore runs on the same background executor and posts results through the same UI
		// thread poster.
		ThreadExecutor threadExecutor = JobExecutor.getInstance();
		PostExecutionThread postExecutionThread = UIThread.getInstance();

		ManufacturerRepository manufacturerRepository = ManufacturerRepositoryImpl
				.getInstance();
		ModelRepository modelRepository = ModelRepositoryImpl.getInstance();
		MufflerBrandRepository mufflerBrandRepository = MufflerBrandRepositoryImpl
				.getInstance();

		ListBikeManufacturersUseCase listBikeManufacturersUseCase = new ListBikeManufacturersUseCaseImpl(
				manufacturerRepository, threadExecutor, postExecutionThread);

		ListBikeModelsUseCase listBikeModelsUseCase = new ListBikeModelsUseCaseImpl(
				modelRepository, threadExecutor, postExecutionThread);

		ListMufflerBrandsUseCase listMufflerBrandsUseCase = new ListMufflerBrandsUseCaseImpl(
				mufflerBrandRepository, threadExecutor, postExecutionThread);

		uploadSoundDetailsPresenter = new UploadSoundDetailsPresenter(
				listBikeManufacturersUseCase, listBikeModelsUseCase,
				listMufflerBrandsUseCase);

		// Only after this call can the presenter reach the fragment's display methods.
		uploadSoundDetailsPresenter.setView(this);

	}

	@Override
	public void displayManufacturersInSpinner(
			Collection<Manufacturer> manufacturers) {
		// This and the other display methods use adapters created in onViewCreated, so they must
		// not be called before the view exists.
		manufacturerSpinnerAdapter.update(manufacturers);
	}

	@Override
	public void displayModelsInSpinner(Collection<Model> models) {
		modelSpinnerAdapter.update(models);
	}

	@Override
	public void displayYearsInSpinner(List<String> yearList) {
		yearSpinnerAdapter.update(yearList);
	}

	@Override
	public void displayMufflerBrandsInSpinner(
			Collection<MufflerBrand> mufflerBrands) {
		mufflerBrandSpinnerAdapter.update(mufflerBrands);
	}

	@Override
	public void resetErrors() {
		// Hides the three error wrappers and cancels the croutons displayErrorInView left up.
		// Those croutons never time out on their own.
		manufacturerError.setVisibility(View.GONE);
		modelError.setVisibility(View.GONE);
		mufflerBrandError.setVisibility(View.GONE);

		Crouton.cancelAllCroutons();
	}

	@Override
	public void displayManufacturerError(String error) {
		displayErrorInView(error, manufacturerError);
	}

	private void displayErrorInView(String error, View errorWrapper) {
		// The wrapper is made visible first because the crouton is drawn inside the view group
		// with the wrapper's id. Passing getId() ties each error message to its own field.
		errorWrapper.setVisibility(View.VISIBLE);

		Crouton crouton = Crouton.makeText(getActivity(), error, Style.ALERT,
				errorWrapper.getId());

		// An infinite duration keeps the message until resetErrors cancels it.
		Configuration configuration = new Configuration.Builder().setDuration(
				Configuration.DURATION_INFINITE).build();

		crouton.setConfiguration(configuration);
		crouton.show();
	}

	@Override
	public void displayModelError(String error) {
		displayErrorInView(error, modelError);
	}

	@Override
	public void displayMufflerError(String error) {
		displayErrorInView(error, mufflerBrandError);
	}

	@Override
	public void navigateToUploadSound(UploadSoundModel uploadSoundModel) {
		getContract().navigateToUploadSound(uploadSoundModel);
	}

	@Override
	public void displayThumbnail(File image) {
		// A file that is missing leaves the thumbnail as it was, hidden or showing the previous
		// picture.
		if (image.exists()) {
			final String imageUri = Uri.fromFile(image).toString();
			final String decodedImageUri = Uri.decode(imageUri);

			pictureThumbnail.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().displayImage(decodedImageUri,
					pictureThumbnail,
					MotosoundApp.getUploadThumbnailImageOptions());
		}
	}

	@Override
	public void changeStepThreeCaption() {
		stepThreeInfoText.setText(R.string.change_picture);
	}

	@OnItemSelected(R.id.manufacturer_spinner)
	public void onManufacturerSelected(int position) {
		// The adapter turns the position into an item id, which the presenter uses to load that
		// manufacturer's models.
		uploadSoundDetailsPresenter.loadModels(manufacturerSpinnerAdapter
				.getItemId(position));
	}

	@OnItemSelected(R.id.model_spinner)
	public void onModelSelected(int position) {
		uploadSoundDetailsPresenter.loadYears();
	}

	@OnClick(R.id.take_picture_button)
	public void onTakePictureClicked() {
		// The host Contract is handed to the presenter, which drives the camera through it;
		// selectPicture below does the same for the gallery.
		uploadSoundDetailsPresenter.takePicture(getContract());
	}

	@OnClick(R.id.select_picture_button)
	public void onSelectPictureClicked() {
		uploadSoundDetailsPresenter.selectPicture(getContract());
	}

	@OnClick(R.id.upload_button)
	public void onUploadClicked() {
		// Build and send an Event.
		MotosoundApp
				.getTracker()
				.send(new HitBuilders.EventBuilder()
						.setCategory(
								MotosoundApp
										.getStringRes(R.string.analytics_category_record_sound))
						.setAction(
								MotosoundApp
										.getStringRes(R.string.analytics_record_sound_upload))
						.build());

		// A spinner with no selection reports INVALID_ROW_ID, and null is passed for that field.
		// validateForm decides which gaps are errors. The comment text can be empty but is never
		// null here.
		uploadSoundDetailsPresenter.validateForm(
				manufacturerSpinner.getSelectedItemId() != Spinner.INVALID_ROW_ID ? (Manufacturer) manufacturerSpinner
						.getSelectedItem() : null,
				modelSpinner.getSelectedItemId() != Spinner.INVALID_ROW_ID ? (Model) modelSpinner
						.getSelectedItem() : null,
				yearSpinner.getSelectedItemId() != Spinner.INVALID_ROW_ID ? (String) yearSpinner
						.getSelectedItem() : null,
				mufflerBrandSpinner.getSelectedItemId() != Spinner.INVALID_ROW_ID ? (MufflerBrand) mufflerBrandSpinner
						.getSelectedItem() : null, commentField.getText()
						.toString());
	}

	/**
	 * Implemented by the host, obtained through getContract(). The presenter calls the two picture
	 * methods with listeners that receive the result, and navigateToUploadSound forwards a
	 * validated form.
	 */
	public interface Contract {
		void takePicture(ActRecordSound.TakePictureListener takePictureListener);

		void selectPicture(ActRecordSound.SelectPictureListener selectPictureListener);

		void navigateToUploadSound(UploadSoundModel uploadSoundModel);
	}
}
