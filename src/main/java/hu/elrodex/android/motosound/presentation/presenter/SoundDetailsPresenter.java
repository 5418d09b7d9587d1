/*
 * Shows one sound's details and handles the user's actions on it. initialize stores the sound id
 * and loads the sound; once it arrives and the view is ready, the profile image, bike image,
 * favourite state and sound file are requested and the details are rendered. Favouriting and
 * rating record a pending action, then ask for the logged-in user; getLoggedInUserCallback runs
 * that action or shows a not-logged-in dialog. Sharing goes to Facebook through the view, to
 * Twitter through a background task and to Google+ through an intent, and favourite, rating and
 * Twitter results are sent to the analytics tracker.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.facebook.widget.FacebookDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.PlusShare;
import com.nostra13.universalimageloader.core.ImageLoader;

import hu.elrodex.android.library.utils.SoundLoader;
import hu.elrodex.android.library.utils.TaskUtils;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.repository.datasource.SoundLoaderImpl;
import hu.elrodex.android.motosound.domain.Image;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.GetLoggedInUserUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetProfileImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundFavouriteStateUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundImageUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetSoundUseCase;
import hu.elrodex.android.motosound.domain.interactor.RateSoundUseCase;
import hu.elrodex.android.motosound.domain.interactor.SetSoundAsFavouriteUseCase;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.presenter.util.TwitterSession;
import hu.elrodex.android.motosound.presentation.task.ShareSoundOnTwitterTask;
import hu.elrodex.android.motosound.presentation.view.SoundDetailsView;

import java.io.File;

import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The sound details presenter.
 */
public class SoundDetailsPresenter extends BasePresenter {

    /**
     * Injected through the constructor; each use case reports back through one of the callback
     * fields declared below, and those callbacks skip view updates when the view is not ready.
     */
    private final GetSoundUseCase getSoundUseCase;
    private final GetProfileImageUseCase getProfileImageUseCase;
    private final GetSoundImageUseCase getSoundImageUseCase;
    private final SetSoundAsFavouriteUseCase setSoundAsFavouriteUseCase;
    private final GetSoundFavouriteStateUseCase getSoundFavouriteStateUseCase;
    private final RateSoundUseCase rateSoundUseCase;
    private final GetLoggedInUserUseCase getLoggedInUserUseCase;

    /**
     * May be null; shareSoundOnGooglePlus checks that it is present and connected before sharing.
     */
    private final GoogleApiClient googleApiClient;

    /**
     * Set by initialize and read by every later request, including the share URLs.
     */
    private long soundId;

    /**
     * Set by setView, which must run before any loading or sharing call.
     */
    private SoundDetailsView soundDetailsView;

    /**
     * Actions, the user needs to be logged in, to perform them.
     */
    private enum ActionRequireLogin {
        RATE_SOUND,
        FAVOURITE_SOUND,
        RECORD_SOUND;

        public Context context;

        /**
         * Defaults to 0 and is changed only by rateSound.
         */
        public int ratingStars = 0;
    }

    /**
     * Null until addSoundToFavourites or rateSound sets it; each of those calls overwrites the
     * pending action.
     */
    private ActionRequireLogin action;

    public SoundDetailsPresenter(GetSoundUseCase getSoundUseCase, GetProfileImageUseCase getProfileImageUseCase,
                                 GetSoundImageUseCase getSoundImageUseCase, SetSoundAsFavouriteUseCase setSoundAsFavouriteUseCase,
                                 GetSoundFavouriteStateUseCase getSoundFavouriteStateUseCase, RateSoundUseCase rateSoundUseCase,
                                 GetLoggedInUserUseCase getLoggedInUserUseCase, GoogleApiClient googleApiClient) {
        this.getSoundUseCase = getSoundUseCase;
        this.getProfileImageUseCase = getProfileImageUseCase;
        this.getSoundImageUseCase = getSoundImageUseCase;
        this.setSoundAsFavouriteUseCase = setSoundAsFavouriteUseCase;
        this.getSoundFavouriteStateUseCase = getSoundFavouriteStateUseCase;
        this.rateSoundUseCase = rateSoundUseCase;
        this.getLoggedInUserUseCase = getLoggedInUserUseCase;

        this.googleApiClient = googleApiClient;
    }

    public void setView(SoundDetailsView soundDetailsView) {
        this.soundDetailsView = soundDetailsView;
    }

    public void initialize(long soundId) {
        this.soundId = soundId;

        // Only the sound itself is requested here; the images, favourite state and file need ids
        // from the loaded Sound, so getSoundCallback starts them.
        loadSound();
    }

    private void loadSound() {
        this.getSoundUseCase.execute(this.soundId, this.getSoundCallback);
    }

    /**
     * Builds a new loader for each call; the file or an error is delivered to the given callback.
     */
    private void loadSoundFile(SoundLoader.GetSoundFileCallback getSoundFileCallback,
                               SoundLoaderImpl.Params params) {
        SoundLoaderImpl soundLoader = new SoundLoaderImpl(getSoundFileCallback, params);
        soundLoader.loadSound();
    }

    /**
     * The favourite is not set here: the login check runs first, and getLoggedInUserCallback sets
     * the favourite when a user is returned.
     */
    public void addSoundToFavourites() {
        this.action = ActionRequireLogin.FAVOURITE_SOUND;

        this.getLoggedInUserUseCase.execute(false, getLoggedInUserCallback);
    }

    /**
     * Removes without a login check and reports through the same setSoundAsFavouriteCallback,
     * which sends the remove event to analytics.
     */
    public void removeSoundFromFavouritesUseCase() {
        this.setSoundAsFavouriteUseCase.execute(false, this.soundId, this.setSoundAsFavouriteCallback);
    }

    /**
     * Example: rateSound(4) stores 4 on RATE_SOUND before the asynchronous login check; when a
     * user is loaded, rateSoundUseCase receives 4 and soundId.
     */
    public void rateSound(int stars) {
        this.action = ActionRequireLogin.RATE_SOUND;
        this.action.ratingStars = stars;

        this.getLoggedInUserUseCase.execute(false, this.getLoggedInUserCallback);
    }

    /**
     * The share link is the social_share_url string with the sound id appended directly.
     */
    public void shareSoundOnFacebook() {
        this.soundDetailsView.shareOnFacebook(MotosoundApp.getStringRes(R.string.social_share_url) + this.soundId);
    }

    /**
     * Needs a Twitter login stored in TwitterSession; without one, a dialog is shown instead.
     */
    public void shareSoundOnTwitter() {
        TwitterSession twitterSession = TwitterSession.getInstance();

        if (twitterSession.isTwitterLoggedIn()) {
            // The Twitter client is built once from the app's consumer credentials and the
            // session's access token and secret, then cached on the singleton session so later
            // shares reuse it.
            if (twitterSession.getTwitter() == null) {
                ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();
                configurationBuilder.setOAuthConsumerKey(MotosoundApp.getStringRes(R.string.twitter_consumer_key))
                        .setOAuthConsumerSecret(MotosoundApp.getStringRes(R.string.twitter_consumer_secret))
                        .setOAuthAccessToken(twitterSession.getDefaultAccessToken())
                        .setOAuthAccessTokenSecret(twitterSession.getDefaultSecret());
                TwitterFactory tf = new TwitterFactory(configurationBuilder.build());
                twitterSession.setTwitter(tf.getInstance());
            }

            // The cached client is passed as the task's argument; the result reaches
            // shareSoundOnTwitterCallback.
            TaskUtils.startTask(
                    new ShareSoundOnTwitterTask(this.soundId, this.shareSoundOnTwitterCallback),
                    twitterSession.getTwitter());
        } else {
            this.soundDetailsView.showSimpleDialog(R.string.sound_details_social_not_logged_in_dialog_title,
                    R.string.sound_details_social_not_logged_in_dialog_content);
        }
    }

    public void shareSoundOnGooglePlus() {
        // A missing or unconnected client gets the same not-logged-in dialog as the Twitter path.
        if (this.googleApiClient == null || !this.googleApiClient.isConnected()) {
            this.soundDetailsView.showSimpleDialog(R.string.sound_details_social_not_logged_in_dialog_title,
                    R.string.sound_details_social_not_logged_in_dialog_content);

            return;
        }

        Intent shareIntent = new PlusShare.Builder(this.soundDetailsView.getHostingActivity())
                .setType("text/plain")
                .setContentUrl(Uri.parse(MotosoundApp.getStringRes(R.string.social_share_url) + this.soundId))
                .getIntent();

        // The hosting activity starts the share screen and receives its result with this request
        // code.
        this.soundDetailsView.getHostingActivity().startActivityForResult(shareIntent, 600613);
    }

    /**
     * The fullscreen loader is hidden before the isReady checks. Only the "post" completion
     * gesture counts as shared; every other gesture gets the canceled message.
     */
    public void onFacebookDialogComplete(FacebookDialog.PendingCall pendingCall, Bundle bundle) {
        this.soundDetailsView.hideFullscreenLoading();

        String completionGesture = FacebookDialog.getNativeDialogCompletionGesture(bundle);
        if (completionGesture.equals("post")) {
            // Shared by the user.
            if (this.soundDetailsView.isReady()) {
                this.soundDetailsView.showSimpleDialog(R.string.sound_details_share_dialog_title,
                        R.string.sound_details_successfull_share_dialog_content);
            }
        } else {
            // Canceled by the user.
            if (this.soundDetailsView.isReady()) {
                this.soundDetailsView.showSimpleDialog(R.string.sound_details_share_dialog_title,
                        R.string.sound_details_canceled_share_dialog_content);
            }
        }
    }

    /**
     * Passes the loaded sound file to the view's waveform, or tells the view that no file was
     * found.
     */
    private final SoundLoader.GetSoundFileCallback getSoundFileCallback =
            new SoundLoader.GetSoundFileCallback() {
                @Override
                public void onSoundFileLoaded(File soundFile) {
                    if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                        SoundDetailsPresenter.this.soundDetailsView.loadSoundFileIntoWaveform(soundFile);
                    }
                }

                @Override
                public void onError() {
                    if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                        SoundDetailsPresenter.this.soundDetailsView.soundFileNotFound();
                    }
                }
            };

    /**
     * Starts the dependent loads from the loaded sound's ids, then renders the details; if the
     * view is not ready, nothing is loaded or shown. A load error is ignored.
     */
    private final GetSoundUseCase.Callback getSoundCallback =
            new GetSoundUseCase.Callback() {
                @Override
                public void onSoundLoaded(Sound sound) {
                    if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                        SoundDetailsPresenter.this.getProfileImageUseCase.execute(sound.getUser().getId(), getProfileImageCallback);
                        SoundDetailsPresenter.this.getSoundImageUseCase.execute(sound.getId(), getSoundImageCallback);
                        SoundDetailsPresenter.this.getSoundFavouriteStateUseCase.execute(sound.getId(), getSoundFavouriteStateCallback);
                        SoundDetailsPresenter.this.loadSoundFile(getSoundFileCallback, new SoundLoaderImpl.Params(sound.getId()));

                        SoundDetailsPresenter.this.soundDetailsView.renderSoundDetails(sound);
                    }
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // Nothing to do.
                }
            };

    /**
     * A null image is ignored. The image id is set as the view's content description before the
     * image loader displays the image with the profile image options.
     */
    private final GetProfileImageUseCase.Callback getProfileImageCallback =
            new GetProfileImageUseCase.Callback() {
                @Override
                public void onImageLoaded(Image image) {
                    if (image != null) {
                        if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                            ImageView userProfileImageImageView = SoundDetailsPresenter.this.soundDetailsView.getProfileImageView();
                            userProfileImageImageView.setContentDescription("" + image.getId());

                            ImageLoader.getInstance().displayImage(
                                    MotosoundApp.getImageUri(image.getId(), false),
                                    userProfileImageImageView,
                                    MotosoundApp.getProfileImageOptions());
                        }
                    }
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // Nothing to do.
                }
            };

    /**
     * Works like the profile image callback, but targets the bike image view, passes true to
     * getImageUri and uses the sound list image options.
     */
    private final GetSoundImageUseCase.Callback getSoundImageCallback =
            new GetSoundImageUseCase.Callback() {
                @Override
                public void onImageLoaded(Image image) {
                    if (image != null) {
                        if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                            ImageView bikeImageImageView = SoundDetailsPresenter.this.soundDetailsView.getBikeImageView();
                            bikeImageImageView.setContentDescription(Long.toString(image.getId()));

                            ImageLoader.getInstance().displayImage(
                                    MotosoundApp.getImageUri(image.getId(), true),
                                    bikeImageImageView,
                                    MotosoundApp.getSoundListImageOptions());
                        }
                    }
                }

                // Only errors that carry an exception are shown, using that exception's message.
                @Override
                public void onError(ErrorBundle errorBundle) {
                    if (errorBundle.getException() != null) {
                        if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                            SoundDetailsPresenter.this.soundDetailsView.showError(errorBundle.getException().getMessage());
                        }
                    }
                }
            };

    /**
     * Shared by adding and removing: isFavourite tells which happened, updates the favourite state
     * and picks the add or remove analytics action. The event is sent even when the view is not
     * ready.
     */
    private final SetSoundAsFavouriteUseCase.Callback setSoundAsFavouriteCallback =
            new SetSoundAsFavouriteUseCase.Callback() {
                @Override
                public void onSuccess(boolean isFavourite) {
                    if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                        SoundDetailsPresenter.this.soundDetailsView.updateFavouriteState(isFavourite);
                    }

                    MotosoundApp.getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory(MotosoundApp.getStringRes(R.string.analytics_category_sound_details))
                            .setAction(MotosoundApp.getStringRes(isFavourite ?
                                    R.string.analytics_sound_details_add_favourite : R.string.analytics_sound_details_remove_favourite))
                            .build());
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // Nothing to do.
                }
            };

    /**
     * Sets the initial favourite state after the sound has loaded.
     */
    private final GetSoundFavouriteStateUseCase.Callback getSoundFavouriteStateCallback =
            new GetSoundFavouriteStateUseCase.Callback() {
                @Override
                public void onFavouriteStateLoaded(boolean isFavourite) {
                    if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                        SoundDetailsPresenter.this.soundDetailsView.updateFavouriteState(isFavourite);
                    }
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // Nothing to do.
                }
            };

    /**
     * Shows the weighted rating returned by the use case and records a rating event, which is sent
     * even when the view is not ready.
     */
    private final RateSoundUseCase.Callback rateSoundCallback =
            new RateSoundUseCase.Callback() {
                @Override
                public void onSoundRated(int weightedRate) {
                    if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                        SoundDetailsPresenter.this.soundDetailsView.setNewRating(weightedRate);
                    }

                    MotosoundApp.getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory(MotosoundApp.getStringRes(R.string.analytics_category_sound_details))
                            .setAction(MotosoundApp.getStringRes(R.string.analytics_sound_details_rate_sound))
                            .build());
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // Nothing to do.
                }
            };

    /**
     * Runs the action stored by addSoundToFavourites or rateSound once a logged-in user is
     * returned.
     */
    private final GetLoggedInUserUseCase.Callback getLoggedInUserCallback =
            new GetLoggedInUserUseCase.Callback() {
                @Override
                public void onUserLoaded(User user) {
                    // FAVOURITE_SOUND sets the favourite to true, RECORD_SOUND navigates with the
                    // context stored on the enum constant, and RATE_SOUND sends the stored stars.
                    switch (action) {
                        case FAVOURITE_SOUND:
                            setSoundAsFavouriteUseCase.execute(true, soundId, setSoundAsFavouriteCallback);
                            break;
                        case RECORD_SOUND:
                            Navigator.getInstance().navigateToRecordSound(action.context);
                            break;
                        case RATE_SOUND:
                            rateSoundUseCase.execute(action.ratingStars, soundId, rateSoundCallback);
                            break;
                    }
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    // Nothing to do.
                }

                // The pending action is not run; the view shows its not-logged-in dialog instead.
                @Override
                public void onUserNotLoggedIn() {
                    if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                        SoundDetailsPresenter.this.soundDetailsView.showNotLoggedInDialog();
                    }
                }
            };

    /**
     * Reports the Twitter share result in a dialog; only a successful share is tracked in
     * analytics.
     */
    private final ShareSoundOnTwitterTask.Callback shareSoundOnTwitterCallback =
            new ShareSoundOnTwitterTask.Callback() {
                @Override
                public void onStart() {
                    // Nothing to do.
                }

                // The TwitterException is not shown; the user sees the generic failed-share
                // dialog.
                @Override
                public void onError(TwitterException t) {
                    if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                        SoundDetailsPresenter.this.soundDetailsView.showSimpleDialog(R.string.sound_details_share_dialog_title,
                                R.string.sound_details_failed_share_dialog_content);
                    }
                }

                @Override
                public void onShareSuccessful() {
                    if (SoundDetailsPresenter.this.soundDetailsView.isReady()) {
                        SoundDetailsPresenter.this.soundDetailsView.showSimpleDialog(R.string.sound_details_share_dialog_title,
                                R.string.sound_details_successfull_share_dialog_content);
                    }

                    // Sent even when the view is no longer ready.
                    MotosoundApp.getTracker().send(new HitBuilders.EventBuilder()
                            .setCategory(MotosoundApp.getStringRes(R.string.analytics_social_share))
                            .setAction(MotosoundApp.getStringRes(R.string.analytics_social_twitter))
                            .build());
                }
            };
}
