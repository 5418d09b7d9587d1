/*
 * Backs the form where a recorded sound is described before upload. initialize stores the
 * recording, starts the manufacturer and muffler brand lookups, and builds the year list. Models
 * are loaded only on request, for a chosen manufacturer id, and years are shown on request from
 * the prebuilt list. Lookup results reach the view's spinners only while it is ready, and lookup
 * errors are ignored. A picture that is taken or selected is copied into the temp images directory
 * and kept for the upload. validateForm checks the required choices; when they pass, it builds an
 * UploadSoundModel and hands it to the view for navigation.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import hu.elrodex.android.library.utils.FileUtils;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.ListBikeManufacturersUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListBikeModelsUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListMufflerBrandsUseCase;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.model.RecordSoundModel;
import hu.elrodex.android.motosound.presentation.model.UploadSoundModel;
import hu.elrodex.android.motosound.presentation.view.UploadSoundDetailsView;
import hu.elrodex.android.motosound.presentation.view.activity.ActRecordSound;
import hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSoundDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class UploadSoundDetailsPresenter extends BasePresenter {

    /**
     * Null until a picture is taken or selected, and set on the upload model even while still
     * null. A later picture replaces the earlier one.
     */
    private File soundImage;
    private List<String> yearList;
    /**
     * Set by initialize. validateForm reads its recorded sound, so initialize must run before the
     * form is submitted.
     */
    private RecordSoundModel recordSoundModel;

    private UploadSoundDetailsView uploadSoundDetailsView;

    private final ListBikeManufacturersUseCase listBikeManufacturersUseCase;
    private final ListBikeModelsUseCase listBikeModelsUseCase;
    private final ListMufflerBrandsUseCase listMufflerBrandsUseCase;

    private final ListBikeManufacturersUseCase.Callback listBikeManufacturersCallback =
            new ListBikeManufacturersUseCase.Callback() {
                @Override
                public void onManufacturersLoaded(Collection<Manufacturer> manufacturerList) {
                    displayManufacturers(manufacturerList);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                }
            };

    private final ListBikeModelsUseCase.Callback listBikeModelsCallback =
            new ListBikeModelsUseCase.Callback() {
                @Override
                public void onModelsLoaded(Collection<Model> modelList) {
                    displayModels(modelList);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                }
            };

    private final ListMufflerBrandsUseCase.Callback listMufflerBrandsCallback =
            new ListMufflerBrandsUseCase.Callback() {
                @Override
                public void onMufflerBrandsLoaded(Collection<MufflerBrand> mufflerBrandList) {
                    displayMufflerBrands(mufflerBrandList);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                }
            };

    public UploadSoundDetailsPresenter(
            final ListBikeManufacturersUseCase listBikeManufacturersUseCase,
            final ListBikeModelsUseCase listBikeModelsUseCase,
            final ListMufflerBrandsUseCase listMufflerBrandsUseCase) {
        this.listBikeManufacturersUseCase = listBikeManufacturersUseCase;
        this.listBikeModelsUseCase = listBikeModelsUseCase;
        this.listMufflerBrandsUseCase = listMufflerBrandsUseCase;
    }

    public void setView(UploadSoundDetailsView uploadSoundDetailsView) {
        this.uploadSoundDetailsView = uploadSoundDetailsView;
    }

    public void initialize(RecordSoundModel recordSoundModel) {
        this.recordSoundModel = recordSoundModel;
        loadManufacturers();
        loadMufflerBrands();
        createYearList();
    }

    private void createYearList() {
        yearList = new ArrayList<>();
        // Counts down from the current year Y to 1901 inclusive, newest first, giving Y-1900
        // entries. The strict comparison excludes 1900 itself.
        for (int i = Calendar.getInstance().get(Calendar.YEAR); i > 1900; i--) {
            yearList.add(Integer.toString(i));
        }
    }

    private void loadManufacturers() {
        listBikeManufacturersUseCase.execute(listBikeManufacturersCallback);
    }

    private void loadMufflerBrands() {
        listMufflerBrandsUseCase.execute(listMufflerBrandsCallback);
    }

    /**
     * Each result of this lookup goes to displayModels. The view therefore receives one model list
     * per chosen manufacturer id.
     */
    public void loadModels(long selectedManufacturerId) {
        listBikeModelsUseCase.execute(selectedManufacturerId, listBikeModelsCallback);
    }

    /**
     * yearList stays null until initialize has run, so calling this earlier passes null to the
     * view.
     */
    public void loadYears() {
        displayYears();
    }

    private void displayManufacturers(final Collection<Manufacturer> manufacturerList) {
        if (uploadSoundDetailsView.isReady()) {
            uploadSoundDetailsView.displayManufacturersInSpinner(manufacturerList);
        }
    }

    private void displayModels(final Collection<Model> modelList) {
        if (uploadSoundDetailsView.isReady()) {
            uploadSoundDetailsView.displayModelsInSpinner(modelList);
        }
    }

    private void displayYears() {
        if (uploadSoundDetailsView.isReady()) {
            uploadSoundDetailsView.displayYearsInSpinner(yearList);
        }
    }

    private void displayMufflerBrands(final Collection<MufflerBrand> mufflerBrandList) {
        if (uploadSoundDetailsView.isReady()) {
            uploadSoundDetailsView.displayMufflerBrandsInSpinner(mufflerBrandList);
        }
    }

    /**
     * The stored file is what validateForm later attaches to the upload model.
     */
    private void storeImage(File imageFile) {
        this.soundImage = imageFile;
        displayThumbnail(soundImage);
    }

    private void displayThumbnail(File thumbnailFile) {
        if (uploadSoundDetailsView.isReady()) {
            uploadSoundDetailsView.displayThumbnail(thumbnailFile);
        }
    }

    public void takePicture(FragUploadSoundDetails.Contract contract) {
        contract.takePicture(new ActRecordSound.TakePictureListener() {
            @Override
            public void onPictureTaken(File imageFile) {
                // The copy is named by the current millisecond count plus the source file's
                // extension; for example, a .jpg source becomes the millisecond number followed by
                // .jpg. The upload then works on its own copy in the temp images directory rather
                // than on the file the camera wrote.
                File file = new File(MotosoundFileSystem.getInstance().getImagesTempDir(),
                        Long.toString(System.currentTimeMillis()) + "." +
                                FileUtils.getFileExtension(imageFile));
                FileUtils.copy(imageFile, file);
                storeImage(file);
                uploadSoundDetailsView.changeStepThreeCaption();
            }
        });
    }

    public void selectPicture(FragUploadSoundDetails.Contract contract) {
        contract.selectPicture(new ActRecordSound.SelectPictureListener() {
            @Override
            public void onPictureSelected(File imageFile) {
                // Same copy-and-store steps as for a taken picture, so both sources end up in the
                // temp images directory under a time-based name.
                File file = new File(MotosoundFileSystem.getInstance().getImagesTempDir(),
                        Long.toString(System.currentTimeMillis()) + "." +
                                FileUtils.getFileExtension(imageFile));
                FileUtils.copy(imageFile, file);
                storeImage(file);
                uploadSoundDetailsView.changeStepThreeCaption();
            }
        });
    }

    public void validateForm(final Manufacturer selectedManufacturer,
                             final Model selectedModel,
                             final String selectedYear,
                             final MufflerBrand selectedMuffler,
                             final String comment) {
        // Earlier error markers are cleared first, so only the current problem is shown.
        uploadSoundDetailsView.resetErrors();

        // Checks stop at the first missing required choice, in the order manufacturer, model,
        // muffler brand. For example, with both model and muffler missing, only the model error
        // appears. Year and comment are optional.
        if (selectedManufacturer == null) {
            uploadSoundDetailsView.displayManufacturerError(MotosoundApp.getStringRes(R.string.error));
        } else if (selectedModel == null) {
            uploadSoundDetailsView.displayModelError(MotosoundApp.getStringRes(R.string.error));
        } else if (selectedMuffler == null) {
            uploadSoundDetailsView.displayMufflerError(MotosoundApp.getStringRes(R.string.error));
        } else {
            UploadSoundModel uploadSoundModel = new UploadSoundModel(selectedManufacturer, selectedModel, selectedMuffler);
            if (selectedYear != null) {
                // Integer.parseInt throws NumberFormatException for a non-numeric string; every
                // entry built by createYearList is a plain digit string.
                uploadSoundModel.setYear(Integer.parseInt(selectedYear));
            }
            if (comment != null) {
                uploadSoundModel.setComment(comment);
            }
            uploadSoundModel.setSoundImage(soundImage);
            // Dereferences the model stored by initialize, which is why initialize must come
            // first.
            uploadSoundModel.setSoundData(recordSoundModel.getRecordedSound());
            uploadSoundDetailsView.navigateToUploadSound(uploadSoundModel);
        }
    }
}
