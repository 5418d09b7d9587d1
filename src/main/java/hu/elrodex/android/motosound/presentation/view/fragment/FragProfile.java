/*
 * Shows the signed-in user's profile: username, email, four editable text fields, upload count,
 * average rating and the profile image. Picture taking and navigation to the user's uploads go
 * through the presenter to the host's Contract. initializePresenter builds a ProfilePresenter from
 * five use cases that share the executor, UI-thread and repository instances, and registers this
 * fragment as its view. The presenter is resumed and paused with the fragment and calls back
 * renderProfile, displayProfileImage, showToastMessage and showError. While one field is being
 * edited, the other three are locked and the home button is disabled. Saving any field sends all
 * six text values back through the presenter.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.ImageRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.UserRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.GetOfflineUserDetailsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetProfileImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetProfileImageUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetUserDetailsUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetUserDetailsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.SaveUserUseCase;
import hu.elrodex.android.motosound.domain.interactor.SaveUserUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.UploadProfileImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.UploadProfileImageUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.ProfilePresenter;
import hu.elrodex.android.motosound.presentation.view.ProfileView;
import hu.elrodex.android.motosound.presentation.view.activity.ActDefault;
import hu.elrodex.android.motosound.presentation.view.activity.ActProfile;
import hu.elrodex.android.motosound.presentation.view.activity.ActWithNavigation;
import hu.elrodex.android.motosound.presentation.view.component.EditableText;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;

public class FragProfile extends LoadingFragment<FragProfile.Contract> implements ProfileView {

    /**
     * Injected fields are package-private so the injector in this package can assign and clear
     * them.
     */
    @InjectView(R.id.profile_image)
    ImageView profileImage;

    @InjectView(R.id.username_text)
    TextView usernameText;

    @InjectView(R.id.email_text)
    TextView emailText;

    @InjectView(R.id.firstname_field)
    EditableText firstnameField;

    @InjectView(R.id.lastname_field)
    EditableText lastnameField;

    @InjectView(R.id.country_field)
    EditableText countryField;

    @InjectView(R.id.city_field)
    EditableText cityField;

    @InjectView(R.id.uploads_field)
    EditableText uploadsField;

    @InjectView(R.id.average_rating_field)
    EditableText averageRatingField;

    @InjectView(R.id.navigate_to_my_uploads_button)
    Button navigateToMyUploads;

    /**
     * Set only in initializePresenter. The lifecycle methods and the click handlers assume it is
     * non-null.
     */
    private ProfilePresenter profilePresenter;

    /**
     * One listener shared by the four editable fields. It compares the sender by identity to
     * decide which field stays editable.
     */
    private final EditableText.OnEditListener onEditListener = new EditableText.OnEditListener() {
        // Throws a ClassCastException if the host is not an ActWithNavigation. Disabling home
        // keeps the user from leaving mid-edit.
        public void onEdit(EditableText et) {
            ((ActWithNavigation)getActivity()).setHomeButtonEnabled(false);

            // Only the sender stays editable. For example, editing cityField leaves city true and
            // first name, last name and country false.
            firstnameField.setEditable(et == firstnameField);
            lastnameField.setEditable(et == lastnameField);
            countryField.setEditable(et == countryField);
            cityField.setEditable(et == cityField);
        }

        // Unlocks all four fields and re-enables home, whichever field was saved.
        public void onEditSaved(EditableText et) {
            ((ActWithNavigation)getActivity()).setHomeButtonEnabled(true);
            firstnameField.setEditable(true);
            lastnameField.setEditable(true);
            countryField.setEditable(true);
            cityField.setEditable(true);
            // The whole profile is sent, not just the edited field. Username and email come from
            // the read-only text views, and every value is trimmed.
            profilePresenter.saveProfile(usernameText.getText().toString().trim(),
                    emailText.getText().toString().trim(),
                    firstnameField.getText().toString().trim(),
                    lastnameField.getText().toString().trim(),
                    countryField.getText().toString().trim(),
                    cityField.getText().toString().trim());
        }
    };

    /**
     * Passes only if the trimmed text is longer than 3 characters. For example, "Anna" (4) passes,
     * while "Bob" and "  Bob  " (3 after trimming) fail.
     */
    private final EditableText.Validator firstNameValidator =
            new EditableText.Validator() {
                public boolean isValid(String text) {
                    return text.trim().length() > 3;
                }

                // Read from resources when called, so the fragment must be attached then.
                public String getErrorMessage() {
                    return getResources().getString(R.string.invalid_first_name);
                }
            };

    /**
     * Same length rule as the first name, with its own error message.
     */
    private final EditableText.Validator lastNameValidator =
            new EditableText.Validator() {
                public boolean isValid(String text) {
                    return text.trim().length() > 3;
                }

                public String getErrorMessage() {
                    return getResources().getString(R.string.invalid_last_name);
                }
            };

    /**
     * The argument bundle is empty; the profile is loaded by the presenter, not passed in.
     */
    public static FragProfile newInstance() {
        FragProfile fragment = new FragProfile();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the two name fields get validators, so country and city accept any text. The
        // uploads and rating fields get no listener.
        firstnameField.setValidator(firstNameValidator);
        firstnameField.setOnEditListener(onEditListener);
        lastnameField.setValidator(lastNameValidator);
        lastnameField.setOnEditListener(onEditListener);
        countryField.setOnEditListener(onEditListener);
        cityField.setOnEditListener(onEditListener);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with pause in onPause, so the presenter works only while the fragment is visible.
        this.profilePresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.profilePresenter.pause();
        // Drops the displayed bitmap while paused. In this class, only displayProfileImage sets
        // the image again.
        this.profileImage.setImageBitmap(null);
    }

    @Override
    public void initializePresenter() {
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        // New factories are made on each call, but the repositories come from getInstance and may
        // already exist.
        UserStoreFactory userStoreFactory = new UserStoreFactory();
        LocalDataStoreFactory localDataStoreFactory = new LocalDataStoreFactory();
        UserRepository userRepository = UserRepositoryImpl.getInstance(userStoreFactory);
        LocalDataRepository localDataRepository = LocalDataRepositoryImpl.getInstance(localDataStoreFactory);
        ImageRepositoryImpl imageRepository = ImageRepositoryImpl.getInstance();
        GetProfileImageUseCase getProfileImageUseCase = new GetProfileImageUseCaseImpl(imageRepository, threadExecutor, postExecutionThread);
        GetUserDetailsUseCase getUserDetailsUseCase = new GetUserDetailsUseCaseImpl(userRepository, localDataRepository, threadExecutor, postExecutionThread);
        // Held as its concrete class because no interface type is used for it here.
        GetOfflineUserDetailsUseCaseImpl getOfflineUserDetailsUseCase = new GetOfflineUserDetailsUseCaseImpl(userRepository, localDataRepository, threadExecutor, postExecutionThread);
        SaveUserUseCase saveUserUseCase = new SaveUserUseCaseImpl(userRepository, localDataRepository, threadExecutor, postExecutionThread);
        // Needs the image, user and local data repositories together, because an upload touches
        // all three.
        UploadProfileImageUseCase uploadProfileImageUseCase = new UploadProfileImageUseCaseImpl(imageRepository, userRepository, localDataRepository, threadExecutor, postExecutionThread);
        this.profilePresenter = new ProfilePresenter(getProfileImageUseCase, getUserDetailsUseCase, getOfflineUserDetailsUseCase, saveUserUseCase, uploadProfileImageUseCase);
        // Registers this fragment as the view the presenter calls back.
        this.profilePresenter.setView(this);
    }

    @Override
    public void renderProfile(User user) {
        this.usernameText.setText(user.getUserName());
        this.emailText.setText(user.getEmail());
        this.firstnameField.setText(user.getFirstName());
        this.lastnameField.setText(user.getLastName());
        this.countryField.setText(user.getCountry());
        this.cityField.setText(user.getCity());
        // The numbers become text by string concatenation. For example, a rating of 4.5 shows as
        // "4.5" and an upload count of 0 shows as "0".
        this.uploadsField.setText(user.getUploadsCount() + "");
        this.averageRatingField.setText(user.getAverageRating() + "");
    }

    @Override
    public void showToastMessage(String content) {
        // Unlike renderMufflerBrandList in the brand list, there is no isReady guard here; the
        // message is always shown.
        showCroutonMessage(content);
    }

    /**
     * Throws a ClassCastException if the host is not an ActDefault. The title is a fixed "Error"
     * string, and the submit handler does nothing.
     */
    @Override
    public void showError(ErrorBundle errorBundle) {
        ((ActDefault) getActivity()).showSimpleDialog("Error", errorBundle.getErrorMessage(), new RoundedDialog.SimpleDialogListener() {
            @Override
            public void onSubmitClicked() { /* NOP */ }
        });
    }

    @Override
    public void showError(int titleRes, int contentRes) {
        ((ActDefault) getActivity()).showSimpleDialog(titleRes, contentRes, new RoundedDialog.SimpleDialogListener() {
            @Override
            public void onSubmitClicked() { /* NOP */ }
        });
    }

    @Override
    public void displayProfileImage(Image image) {
        // Loads through the shared ImageLoader instance, from a URI that MotosoundApp builds from
        // the image id, with the app's profile image options.
        ImageLoader.getInstance().displayImage(MotosoundApp.getImageUri(image.getId(), false), this.profileImage, MotosoundApp.getProfileImageOptions());
    }

    @OnClick(R.id.profile_image)
    public void onProfileImageClicked() {
        // Passes the host's contract so the presenter can ask it to take a picture.
        this.profilePresenter.takePicture(getContract());
    }

    @OnClick(R.id.navigate_to_my_uploads_button)
    public void onEditMyUploadsClicked() {
        // Also handed to the presenter rather than calling the host directly.
        this.profilePresenter.navigateToEditMyUploads(getContract());
    }

    /**
     * Host callbacks the presenter uses. takePicture receives an ActProfile.TakePictureListener to
     * report the result to.
     */
    public interface Contract {

        void takePicture(ActProfile.TakePictureListener listener);

        void navigateToEditMyUploads();
    }
}
