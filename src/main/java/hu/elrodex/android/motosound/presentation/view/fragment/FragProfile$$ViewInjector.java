/*
 * Binds the profile fragment's ten view fields to their layout ids, and attaches click handlers to
 * the profile image and the my-uploads button. inject must run after the layout exists, because
 * findRequiredView fails when an id is absent, using the description string to name the field.
 * reset nulls all ten fields again, but it does not remove the click listeners from the views.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.view.component.EditableText;

public class FragProfile$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragProfile target, Object source) {
    View view;
    // The image is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onProfileImageClicked'");
    target.profileImage = (ImageView) view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap does not start two picture requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onProfileImageClicked();
        }
      });
    // Same binding as the others, only without the shared view variable.
    target.usernameText = (TextView) finder.findRequiredView(source, R.id.username_text, "field 'usernameText'");
    view = finder.findRequiredView(source, R.id.email_text, "field 'emailText'");
    target.emailText = (TextView) view;
    // The cast fails with a ClassCastException if the layout puts a different view type at this
    // id.
    view = finder.findRequiredView(source, R.id.firstname_field, "field 'firstnameField'");
    target.firstnameField = (EditableText) view;
    view = finder.findRequiredView(source, R.id.lastname_field, "field 'lastnameField'");
    target.lastnameField = (EditableText) view;
    view = finder.findRequiredView(source, R.id.country_field, "field 'countryField'");
    target.countryField = (EditableText) view;
    view = finder.findRequiredView(source, R.id.city_field, "field 'cityField'");
    target.cityField = (EditableText) view;
    view = finder.findRequiredView(source, R.id.uploads_field, "field 'uploadsField'");
    target.uploadsField = (EditableText) view;
    view = finder.findRequiredView(source, R.id.average_rating_field, "field 'averageRatingField'");
    target.averageRatingField = (EditableText) view;
    view = finder.findRequiredView(source, R.id.navigate_to_my_uploads_button, "field 'navigateToMyUploads' and method 'onEditMyUploadsClicked'");
    target.navigateToMyUploads = (Button) view;
    // Debounced for the same reason as the image: one navigation per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditMyUploadsClicked();
        }
      });
  }

  /**
   * Nulls exactly the ten fields that inject set.
   */
  public static void reset(FragProfile target) {
    target.profileImage = null;
    target.usernameText = null;
    target.emailText = null;
    target.firstnameField = null;
    target.lastnameField = null;
    target.countryField = null;
    target.cityField = null;
    target.uploadsField = null;
    target.averageRatingField = null;
    target.navigateToMyUploads = null;
  }
}
