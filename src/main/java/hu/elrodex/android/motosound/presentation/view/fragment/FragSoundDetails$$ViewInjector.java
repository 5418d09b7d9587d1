/*
 * Binds each view field of a FragSoundDetails to the view with the matching id in a given source,
 * and clears those fields again. inject looks up every id through the finder and casts the result
 * to the field's declared type. reset nulls the same eighteen fields so the fragment no longer
 * holds the views once its layout is gone.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.view.component.RatingBarLayout;
import hu.elrodex.android.motosound.waveform.WaveformView;

public class FragSoundDetails$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so an absent id raises an error whose text names
   * the field in the quoted string. A view of another class fails at the cast that follows, so the
   * layout and the field types have to agree.
   */
  public static void inject(ButterKnife.Finder finder, final FragSoundDetails target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sound_details_bike_name_title, "field 'bikeNameTitleText'");
    target.bikeNameTitleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sound_details_bike_image, "field 'bikeImage'");
    target.bikeImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sound_details_profile_image, "field 'profileImage'");
    target.profileImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sound_details_profile_name, "field 'profileNameText'");
    target.profileNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sound_details_location_pin, "field 'locationPin'");
    target.locationPin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sound_details_profile_address, "field 'profileAddressText'");
    target.profileAddressText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sound_details_bike_name, "field 'bikeNameText'");
    target.bikeNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sound_details_muffler, "field 'bikeMufflerText'");
    target.bikeMufflerText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sound_details_rating_bar, "field 'ratingBar'");
    target.ratingBar = (RatingBarLayout) view;
    view = finder.findRequiredView(source, R.id.sound_details_add_to_fav_button, "field 'addToFavouriteButton'");
    target.addToFavouriteButton = (Button) view;
    view = finder.findRequiredView(source, R.id.sound_details_play_button, "field 'playButton'");
    target.playButton = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.sound_details_waveform, "field 'waveformView'");
    target.waveformView = (WaveformView) view;
    view = finder.findRequiredView(source, R.id.sound_details_file_not_found_text, "field 'soundNotFoundText'");
    target.soundNotFoundText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sound_details_note_text, "field 'soundNoteText'");
    target.soundNoteText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sound_details_facebook_share_button, "field 'facebookShareButton'");
    target.facebookShareButton = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.sound_details_twitter_share_button, "field 'twitterShareButton'");
    target.twitterShareButton = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.sound_details_google_plus_share_button, "field 'googlePlusShareButton'");
    target.googlePlusShareButton = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.sound_details_set_as_ringtone, "field 'setAsRingtoneButton'");
    target.setAsRingtoneButton = (ImageButton) view;
  }

  /**
   * Clears exactly the fields that inject fills. Any field added to inject needs a matching line
   * here, or the fragment keeps a reference to a stale view.
   */
  public static void reset(FragSoundDetails target) {
    target.bikeNameTitleText = null;
    target.bikeImage = null;
    target.profileImage = null;
    target.profileNameText = null;
    target.locationPin = null;
    target.profileAddressText = null;
    target.bikeNameText = null;
    target.bikeMufflerText = null;
    target.ratingBar = null;
    target.addToFavouriteButton = null;
    target.playButton = null;
    target.waveformView = null;
    target.soundNotFoundText = null;
    target.soundNoteText = null;
    target.facebookShareButton = null;
    target.twitterShareButton = null;
    target.googlePlusShareButton = null;
    target.setAsRingtoneButton = null;
  }
}
