/*
 * Shows one sound's details, including bike, uploader, muffler, rating, note, a waveform player,
 * favourite and share buttons, for a sound id passed in the arguments. initializePresenter builds
 * a SoundDetailsPresenter from use cases, repositories and executors. User actions call into the
 * presenter, and the presenter drives the screen through the SoundDetailsView methods such as
 * renderSoundDetails, loadSoundFileIntoWaveform, updateFavouriteState and setNewRating, plus the
 * dialogs. The lifecycle order matters: newInstance stores the id, onCreate reads it, onResume
 * asks the presenter to initialize, and onPause drops the bitmaps and stops playback. The host
 * must implement Contract and must be an ActDefault, because the dialog methods cast to it.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.widget.FacebookDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.api.GoogleApiClient;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.ImageRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.UserRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.GetLoggedInUserUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetLoggedInUserUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetProfileImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetProfileImageUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetSoundFavouriteStateUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundFavouriteStateUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetSoundImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundImageUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetSoundUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.RateSoundUseCase;
import hu.elrodex.android.motosound.domain.interactor.RateSoundUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.SetSoundAsFavouriteUseCase;
import hu.elrodex.android.motosound.domain.interactor.SetSoundAsFavouriteUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.ImageRepository;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.presenter.SoundDetailsPresenter;
import hu.elrodex.android.motosound.presentation.view.SoundDetailsView;
import hu.elrodex.android.motosound.presentation.view.activity.ActDefault;
import hu.elrodex.android.motosound.presentation.view.component.ClickableRatingBarLayout;
import hu.elrodex.android.motosound.presentation.view.component.RatingBarLayout;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;
import hu.elrodex.android.motosound.waveform.WaveformView;

import java.io.File;

public class FragSoundDetails extends LoadingFragment<FragSoundDetails.Contract> implements SoundDetailsView {

    /**
     * Host duties: supply the GoogleApiClient handed to the presenter during setup, and carry out
     * a Facebook share for a URL the presenter produces.
     */
    public interface Contract {
        GoogleApiClient provideGoogleApiClient();
        void shareOnFacebook(String url);
    }

    /**
     * Argument key under which newInstance stores the sound id and onCreate reads it back.
     */
    private static final String SOUND_ID = "hu.elrodex.android.motosound.presentation.view.fragment.FragSoundDetails.SOUND_ID";

    /**
     * These view fields are package-private because FragSoundDetails$$ViewInjector, in the same
     * package, assigns them directly and nulls them in reset.
     */
    @InjectView(R.id.sound_details_bike_name_title)
    TextView bikeNameTitleText;
    @InjectView(R.id.sound_details_bike_image)
    ImageView bikeImage;
    @InjectView(R.id.sound_details_profile_image)
    ImageView profileImage;
    @InjectView(R.id.sound_details_profile_name)
    TextView profileNameText;
    @InjectView(R.id.sound_details_location_pin)
    ImageView locationPin;
    @InjectView(R.id.sound_details_profile_address)
    TextView profileAddressText;
    @InjectView(R.id.sound_details_bike_name)
    TextView bikeNameText;
    @InjectView(R.id.sound_details_muffler)
    TextView bikeMufflerText;
    @InjectView(R.id.sound_details_rating_bar)
    RatingBarLayout ratingBar;
    @InjectView(R.id.sound_details_add_to_fav_button)
    Button addToFavouriteButton;
    @InjectView(R.id.sound_details_play_button)
    ImageButton playButton;
    @InjectView(R.id.sound_details_waveform)
    WaveformView waveformView;
    @InjectView(R.id.sound_details_file_not_found_text)
    TextView soundNotFoundText;
    @InjectView(R.id.sound_details_note_text)
    TextView soundNoteText;
    @InjectView(R.id.sound_details_facebook_share_button)
    ImageButton facebookShareButton;
    @InjectView(R.id.sound_details_twitter_share_button)
    ImageButton twitterShareButton;
    @InjectView(R.id.sound_details_google_plus_share_button)
    ImageButton googlePlusShareButton;
    @InjectView(R.id.sound_details_set_as_ringtone)
    ImageButton setAsRingtoneButton;

    /**
     * A second rating bar that is not part of the layout; it is the content of the rate dialog. It
     * is created in onViewCreated and dropped in onDestroyView. renderSoundDetails and
     * setNewRating keep it in step with ratingBar, so the dialog opens at the currently shown
     * value.
     */
    private ClickableRatingBarLayout clickableRatingBar;

    private SoundDetailsPresenter soundDetailsPresenter;
    /**
     * Read once from the arguments in onCreate and passed to the presenter on every resume.
     */
    private long soundId;

    /**
     * Use this factory rather than the empty constructor. Without the argument Bundle,
     * getArguments() in onCreate returns null and reading the id fails.
     */
    public static FragSoundDetails newInstance(long soundId) {
        FragSoundDetails fragSoundDetails = new FragSoundDetails();
        Bundle data = new Bundle();
        data.putLong(SOUND_ID, soundId);
        fragSoundDetails.setArguments(data);

        return fragSoundDetails;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so state travels in
     * the arguments, not in constructor parameters.
     */
    public FragSoundDetails() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLong yields 0 if the key is missing from the Bundle.
        soundId = getArguments().getLong(SOUND_ID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached only once the injected views exist. Add-to-favourites is the
        // starting listener until updateFavouriteState swaps it. The play button gets no listener
        // here; it is wired only in loadSoundFileIntoWaveform, so tapping it before a file is
        // loaded does nothing.
        ratingBar.setOnClickListener(onRatingBarClicked);
        addToFavouriteButton.setOnClickListener(onAddToFavouritesClicked);
        waveformView.setWaveformPlayListener(playListener);

        facebookShareButton.setOnClickListener(onFacebookShareClicked);
        twitterShareButton.setOnClickListener(onTwitterShareClicked);
        googlePlusShareButton.setOnClickListener(onGooglePlusShareClicked);

        // Built from the activity context and never added to this layout; onRatingBarClicked
        // passes it to the dialog as its custom content.
        clickableRatingBar = new ClickableRatingBarLayout(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clickableRatingBar = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the details are requested again each time the screen returns.
        // This relies on initializePresenter having already assigned soundDetailsPresenter.
        soundDetailsPresenter.initialize(soundId);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releases the bitmaps while the screen is not visible; the next onResume calls initialize
        // again.
        bikeImage.setImageBitmap(null);
        profileImage.setImageBitmap(null);

        // Stops playback so the sound does not keep playing after the screen is left. The null
        // check guards a pause that comes without injected views.
        if(waveformView != null && waveformView.isPlaying()) {
            waveformView.stopSoundFile();
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_sound_details;
    }

    @Override
    protected void initializePresenter() {
        // The executor, UI thread and repositories come from getInstance singletons, while the two
        // store factories are created fresh on each call. Every use case gets the same
        // threadExecutor and postExecutionThread. getContract() must already return the host here,
        // because its GoogleApiClient is needed to build the presenter.
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        LocalDataStoreFactory localDataStoreFactory = new LocalDataStoreFactory();
        UserStoreFactory userStoreFactory = new UserStoreFactory();
        ImageRepository imageRepository = ImageRepositoryImpl.getInstance();
        SoundRepository soundRepository = SoundRepositoryImpl.getInstance();
        LocalDataRepository localDataRepository = LocalDataRepositoryImpl.getInstance(localDataStoreFactory);
        UserRepository userRepository = UserRepositoryImpl.getInstance(userStoreFactory);

        GetProfileImageUseCase getProfileImageUseCase = new GetProfileImageUseCaseImpl(imageRepository, threadExecutor, postExecutionThread);
        GetSoundImageUseCase getSoundImageUseCase = new GetSoundImageUseCaseImpl(imageRepository, threadExecutor, postExecutionThread);
        GetSoundUseCase getSoundUseCase = new GetSoundUseCaseImpl(soundRepository, threadExecutor, postExecutionThread);
        SetSoundAsFavouriteUseCase setSoundAsFavouriteUseCase = new SetSoundAsFavouriteUseCaseImpl(soundRepository, localDataRepository, threadExecutor, postExecutionThread);
        GetSoundFavouriteStateUseCase getSoundFavouriteStateUseCase = new GetSoundFavouriteStateUseCaseImpl(localDataRepository, soundRepository, threadExecutor, postExecutionThread);
        RateSoundUseCase rateSoundUseCase = new RateSoundUseCaseImpl(soundRepository, localDataRepository, threadExecutor, postExecutionThread);
        GetLoggedInUserUseCase getLoggedInUserUseCase = new GetLoggedInUserUseCaseImpl(userRepository, localDataRepository, threadExecutor, postExecutionThread);
        soundDetailsPresenter = new SoundDetailsPresenter(getSoundUseCase, getProfileImageUseCase, getSoundImageUseCase, setSoundAsFavouriteUseCase,
                getSoundFavouriteStateUseCase, rateSoundUseCase, getLoggedInUserUseCase, getContract().provideGoogleApiClient());
        // Registers this fragment as the presenter's SoundDetailsView so the presenter can call
        // the render and dialog methods below.
        soundDetailsPresenter.setView(this);
    }

    @Override
    public void renderSoundDetails(Sound sound) {
        // The same bike string fills both the title and the body line.
        bikeNameTitleText.setText(MotosoundApp.getBikeString(sound));
        profileNameText.setText(sound.getUser().getFullName());
        String userAddress = sound.getUser().getUserLocation();
        // TextUtils.isEmpty is true for both null and "", so with no address the pin is hidden and
        // the address text is left empty.
        locationPin.setVisibility(TextUtils.isEmpty(userAddress) ? View.GONE : View.VISIBLE);
        profileAddressText.setText(userAddress);
        bikeNameText.setText(MotosoundApp.getBikeString(sound));
        bikeMufflerText.setText(sound.getMufflerBrand().getName());
        // The int cast truncates the weighted rating; for example, 3.8 shows as 3 stars. Both bars
        // get the same value so the rate dialog starts where the page shows.
        ratingBar.setStars((int) sound.getSoundRating().getWeightedRating());
        clickableRatingBar.setStars((int) sound.getSoundRating().getWeightedRating());
        soundNoteText.setText(sound.getNote());
    }

    @Override
    public void showError(String message) {
    }

    /**
     * Hands out the layout's image views so the caller can place the bike and profile images into
     * them; onPause clears both.
     */
    @Override
    public ImageView getBikeImageView() {
        return bikeImage;
    }

    @Override
    public ImageView getProfileImageView() {
        return profileImage;
    }

    @Override
    public void loadSoundFileIntoWaveform(File soundFile) {
        // If the fragment has no activity, metrics keep their default field values and that
        // density is passed to the waveform.
        DisplayMetrics metrics = new DisplayMetrics();
        if(getActivity() != null)
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        waveformView.setDensity(metrics.density);
        waveformView.loadSoundFile(soundFile);
        // The play button becomes active only after a file is loaded into the waveform.
        playButton.setOnClickListener(onPlayClicked);
    }

    @Override
    public void soundFileNotFound() {
        // Swaps the waveform for the not-found message.
        waveformView.setVisibility(View.GONE);
        soundNotFoundText.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateFavouriteState(boolean isFavourite) {
        // Text and listener switch together so the label matches the action. For example,
        // isFavourite true shows the remove text and wires the remove-confirmation listener; false
        // restores the add pair.
        addToFavouriteButton.setText(isFavourite ? R.string.sound_details_remove_from_favourites : R.string.sound_details_favourites);
        addToFavouriteButton.setOnClickListener(isFavourite ? onRemoveFromFavouritesClicked : onAddToFavouritesClicked);
    }

    @Override
    public void setNewRating(int rate) {
        // Updates the page bar and the dialog bar together, so reopening the rate dialog shows the
        // new value.
        ratingBar.setStars(rate);
        clickableRatingBar.setStars(rate);
    }

    /**
     * Submit does nothing beyond closing the dialog. The cast means this fragment must be hosted
     * by an ActDefault.
     */
    @Override
    public void showSimpleDialog(String title, String content) {
        ((ActDefault) getActivity()).showSimpleDialog(title, content, new RoundedDialog.SimpleDialogListener() {
            @Override
            public void onSubmitClicked() {

            }
        });
    }

    /**
     * Same dialog as the String overload, but with the title and content given as resource ids.
     */
    @Override
    public void showSimpleDialog(int title, int content) {
        ((ActDefault) getActivity()).showSimpleDialog(title, content, new RoundedDialog.SimpleDialogListener() {
            @Override
            public void onSubmitClicked() {

            }
        });
    }

    /**
     * Confirming leads to the login screen through navigateToLoginNoBack; cancelling leaves the
     * user on this screen.
     */
    @Override
    public void showNotLoggedInDialog() {
        ((ActDefault) getActivity()).showConfirmDialog(R.string.user_not_logged_in_title, R.string.user_not_logged_in_content, R.string.log_in,
                R.string.cancel, new RoundedDialog.DeciderDialogListener() {
                    @Override
                    public void onCancelClicked() {
                        // no-op
                    }

                    @Override
                    public void onSubmitClicked() {
                        Navigator.getInstance().navigateToLoginNoBack(getActivity());
                    }
                });
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Override
    public Activity getHostingActivity() {
        return getActivity();
    }

    @Override
    public void shareOnFacebook(String url) {
        // The fragment does not share itself; it forwards the presenter's URL to the host through
        // Contract.
        getContract().shareOnFacebook(url);
    }

    /**
     * The host gets the Facebook share result in its onActivityResult and hands it on here.
     */
    public void onFacebookDialogComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
        // The presenter receives the share result after the host has passed it on.
        soundDetailsPresenter.onFacebookDialogComplete(pendingCall, data);
    }

    /**
     * Toggles between pause and play. The button icon is not set here; playListener updates it
     * when playback starts or stops.
     */
    private final View.OnClickListener onPlayClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(waveformView.isPlaying()) {
                waveformView.pauseSoundFile();
            } else {
                waveformView.playSoundFile();
            }
        }
    };

    /**
     * Asks for confirmation first; only OK calls addSoundToFavourites on the presenter, and Cancel
     * changes nothing.
     */
    private final View.OnClickListener onAddToFavouritesClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((ActDefault) getActivity()).showConfirmDialog(MotosoundApp.getStringRes(R.string.sound_details_add_to_favourites_dialog_title),
                    MotosoundApp.getStringRes(R.string.sound_details_add_to_favourites_dialog_content), MotosoundApp.getStringRes(R.string.ok),
                    MotosoundApp.getStringRes(R.string.cancel), new RoundedDialog.DeciderDialogListener() {
                        @Override
                        public void onCancelClicked() {
                            // no-op
                        }

                        @Override
                        public void onSubmitClicked() {
                            soundDetailsPresenter.addSoundToFavourites();
                        }
                    });
        }
    };

    /**
     * Mirrors the add listener; OK calls removeSoundFromFavouritesUseCase on the presenter.
     */
    private final View.OnClickListener onRemoveFromFavouritesClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((ActDefault) getActivity()).showConfirmDialog(MotosoundApp.getStringRes(R.string.sound_details_remove_from_favourites_dialog_title),
                    MotosoundApp.getStringRes(R.string.sound_details_remove_from_favourites_dialog_content), MotosoundApp.getStringRes(R.string.ok),
                    MotosoundApp.getStringRes(R.string.cancel), new RoundedDialog.DeciderDialogListener() {
                        @Override
                        public void onCancelClicked() {
                            // no-op
                        }

                        @Override
                        public void onSubmitClicked() {
                            soundDetailsPresenter.removeSoundFromFavouritesUseCase();
                        }
                    });
        }
    };

    /**
     * Shows clickableRatingBar inside a confirm dialog. OK sends the stars selected on that bar to
     * rateSound; the page's ratingBar changes only when setNewRating is called.
     */
    private final View.OnClickListener onRatingBarClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((ActDefault) getActivity()).showConfirmCustomDialog(MotosoundApp.getStringRes(R.string.sound_details_rate_sound_dialog_title),
                    clickableRatingBar, MotosoundApp.getStringRes(R.string.ok), MotosoundApp.getStringRes(R.string.cancel),
                    new RoundedDialog.DeciderDialogListener() {
                        @Override
                        public void onCancelClicked() {
                            // no-op
                        }

                        @Override
                        public void onSubmitClicked() {
                            soundDetailsPresenter.rateSound(clickableRatingBar.getStars());
                        }
                    });
        }
    };

    /**
     * The share buttons carry no logic of their own; each hands the action to the matching
     * presenter method.
     */
    private final View.OnClickListener onFacebookShareClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            soundDetailsPresenter.shareSoundOnFacebook();
        }
    };

    private final View.OnClickListener onTwitterShareClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            soundDetailsPresenter.shareSoundOnTwitter();
        }
    };

    private final View.OnClickListener onGooglePlusShareClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            soundDetailsPresenter.shareSoundOnGooglePlus();
        }
    };

    /**
     * Keeps the play button icon in step with the waveform's state, whether a tap or the waveform
     * itself started or stopped playback. onPlay also sends one analytics event for each playback
     * start.
     */
    private final WaveformView.WaveformPlayListener playListener = new WaveformView.WaveformPlayListener() {
        @Override
        public void onPlay() {
            playButton.setImageResource(R.drawable.music_pause_button_white);

            MotosoundApp.getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory(MotosoundApp.getStringRes(R.string.analytics_category_sound_details))
                            .setAction(MotosoundApp.getStringRes(R.string.analytics_sound_details_play_sound))
                            .build());
        }

        @Override
        public void onStop() {
            // Restores the start icon when playback stops, including the stop issued from onPause.
            playButton.setImageResource(R.drawable.music_start_button_white);
        }
    };

}
