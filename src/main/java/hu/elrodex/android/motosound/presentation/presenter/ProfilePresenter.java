/*
 * Loads, shows and edits the user profile for a profile view, with an offline fallback and profile
 * picture upload. getProfile shows a fullscreen loader and asks for user details online; on
 * failure it shows a connection toast and retries through the offline lookup. A loaded user is
 * stored in the user field and rendered, and then its image is fetched by user id. saveProfile and
 * the picture upload show the smaller loader instead. A finished upload deletes the stored png for
 * the old image id, fetches the image again and reloads the profile.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;
import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.GetOfflineUserDetailsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetProfileImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetUserDetailsUseCase;
import hu.elrodex.android.motosound.domain.interactor.SaveUserUseCase;
import hu.elrodex.android.motosound.domain.interactor.UploadProfileImageUseCase;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.view.ProfileView;
import hu.elrodex.android.motosound.presentation.view.activity.ActProfile;
import hu.elrodex.android.motosound.presentation.view.fragment.FragProfile;

import java.io.File;

public class ProfilePresenter extends BasePresenter {
    private ProfileView profileView;
    /**
     * Last user returned by a details lookup, null until one succeeds. getProfileImage and
     * deleteCurrentImage read its ids without a null check, so they need a loaded profile.
     */
    private User user;
    private final GetUserDetailsUseCase getUserDetailsUseCase;
    private final GetOfflineUserDetailsUseCaseImpl getOfflineUserDetailsUseCase;
    private final SaveUserUseCase saveUserUseCase;
    private final UploadProfileImageUseCase uploadProfileImageUseCase;
    private final GetProfileImageUseCase getProfileImageUseCase;

    /**
     * Result of the offline lookup used after an online failure; every branch hides the
     * fullscreen loading shown before it.
     */
    private final GetUserDetailsUseCase.Callback getOfflineUserDetailsCallback =
            new GetUserDetailsUseCase.Callback() {
                @Override
                public void onUserDetailsLoaded(User user) {
                    hideFullscreenLoading();
                    storeUser(user);
                    showProfileInView(user);
                    getProfileImage();
                }

                @Override
                public void onUserNotLoggedIn() {
                    hideFullscreenLoading();
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    hideFullscreenLoading();
                    if (profileView.isReady()) {
                        profileView.showError(R.string.error,
                                R.string.error_profile_dialog_content);
                    }
                }
            };

    private final GetUserDetailsUseCase.Callback getUserDetailsCallback =
            new GetUserDetailsUseCase.Callback() {
                @Override
                public void onUserDetailsLoaded(User user) {
                    hideFullscreenLoading();
                    storeUser(user);
                    showProfileInView(user);
                    getProfileImage();
                }

                @Override
                public void onUserNotLoggedIn() {
                    hideFullscreenLoading();
                }

                // Order matters: the online loader is hidden, the toast shown, the offline lookup
                // started and the loader shown again for it; getOfflineUserDetailsCallback hides
                // it once more.
                @Override
                public void onError(ErrorBundle errorBundle) {
                    hideFullscreenLoading();
                    if (profileView.isReady()) {
                        profileView.showToastMessage(
                                MotosoundApp.getStringRes(R.string.server_error_connection));
                    }
                    getOfflineUserDetailsUseCase.execute(getOfflineUserDetailsCallback);
                    showFullscreenLoading();
                }
            };

    /**
     * Every outcome of a save hides the small loader; only an error also shows a dialog built from
     * the error bundle, and a not-logged-in answer ends silently.
     */
    private final SaveUserUseCase.Callback saveUserCallback =
            new SaveUserUseCase.Callback() {
                @Override
                public void onUserSaved() {
                    hideLoading();
                }

                @Override
                public void onUserNotLoggedIn() {
                    hideLoading();
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    hideLoading();
                    showError(errorBundle);
                }
            };

    private final UploadProfileImageUseCase.Callback uploadProfileImageCallback =
            new UploadProfileImageUseCase.Callback() {
                // deleteCurrentImage must run before loadProfile replaces the stored user, because
                // it builds the file name from the current user's image id; getProfileImage also
                // uses that stored user's id.
                @Override
                public void onProfileImageUploaded() {
                    hideLoading();
                    deleteCurrentImage();
                    getProfileImage();
                    loadProfile();
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    hideLoading();
                    showError(errorBundle);
                }
            };

    private final GetProfileImageUseCase.Callback getProfileImageCallback =
            new GetProfileImageUseCase.Callback() {
                @Override
                public void onImageLoaded(Image image) {
                    displayProfileImage(image);
                }

                @Override
                public void onError(ErrorBundle errorBundle) {

                }
            };

    public ProfilePresenter(GetProfileImageUseCase getProfileImageUseCase,
            GetUserDetailsUseCase getUserDetailsUseCase,
            GetOfflineUserDetailsUseCaseImpl getOfflineUserDetailsUseCase,
            SaveUserUseCase saveUserUseCase, UploadProfileImageUseCase uploadProfileImageUseCase) {
        this.getUserDetailsUseCase = getUserDetailsUseCase;
        this.getOfflineUserDetailsUseCase = getOfflineUserDetailsUseCase;
        this.saveUserUseCase = saveUserUseCase;
        this.uploadProfileImageUseCase = uploadProfileImageUseCase;
        this.getProfileImageUseCase = getProfileImageUseCase;
    }

    /**
     * The view is set after construction, and it must be set before resume or any other call,
     * since every helper calls profileView.isReady and a null view throws.
     */
    public void setView(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void resume() {
        loadProfile();
    }

    private void loadProfile() {
        getProfile();
    }

    private void getProfileImage() {
        getProfileImageUseCase.execute(user.getId(), getProfileImageCallback);
    }

    /**
     * Every view call goes through an isReady check like this one, so results that arrive while
     * the view is not ready are dropped instead of drawn.
     */
    private void showProfileInView(User user) {
        if (profileView.isReady()) {
            profileView.renderProfile(user);
        }
    }

    private void showLoading() {
        if (profileView.isReady()) {
            profileView.showLoading();
        }
    }

    private void hideLoading() {
        if (profileView.isReady()) {
            profileView.hideLoading();
        }
    }

    private void showFullscreenLoading() {
        if (profileView.isReady()) {
            profileView.showFullscreenLoading();
        }
    }

    private void hideFullscreenLoading() {
        if (profileView.isReady()) {
            profileView.hideFullscreenLoading();
        }
    }

    private void showError(ErrorBundle errorBundle) {
        if (profileView.isReady()) {
            profileView.showError(errorBundle);
        }
    }

    public void getProfile() {
        showFullscreenLoading();
        getUserDetailsUseCase.execute(getUserDetailsCallback);
    }

    /**
     * Builds a fresh User holding only these six fields, with no id, password or image, and hands
     * it to the save use case; the stored user field is not updated.
     */
    public void saveProfile(String username, String email, String firstname, String lastname,
            String country, String city) {
        showLoading();
        User user = new User();
        user.setUserName(username);
        user.setEmail(email);
        user.setFirstName(firstname);
        user.setLastName(lastname);
        user.setCountry(country);
        user.setCity(city);
        saveUserUseCase.execute(user, saveUserCallback);
    }

    /**
     * The contract captures the picture; when its listener receives the file, the upload starts
     * with the small loader shown.
     */
    public void takePicture(FragProfile.Contract contract) {
        contract.takePicture(new ActProfile.TakePictureListener() {
            @Override
            public void onPictureTaken(File image) {
                uploadImage(image);
            }
        });
    }

    private void uploadImage(File image) {
        showLoading();
        uploadProfileImageUseCase.execute(image, uploadProfileImageCallback);
    }

    private void deleteCurrentImage() {
        // The file is the image id plus .png in the images directory, so an id of 42 gives 42.png;
        // a missing file is skipped and the delete result is ignored.
        File imageFile = new File(MotosoundFileSystem.getInstance().getImagesDir(), user.getImageId() + ".png" );
        if (imageFile.exists()) {
            imageFile.delete();
        }

    }

    private void storeUser(User user) {
        this.user = user;
    }

    private void displayProfileImage(Image image) {
        if (profileView.isReady()) {
            profileView.displayProfileImage(image);
        }
    }

    /**
     * Navigation is left entirely to the contract; the presenter adds nothing to this call.
     */
    public void navigateToEditMyUploads(FragProfile.Contract contract) {
        contract.navigateToEditMyUploads();
    }

}
