/*
 * Binds the login fragment's views and click handlers from the layout reached through the given
 * finder and source, and can unbind them again. inject looks up each required view by id, casts it
 * to the field's widget type and stores it on the target. For five of the buttons it also attaches
 * a listener that forwards the click to a method on the target. reset clears the same eight
 * fields, so the fragment holds no view references until inject runs again.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import hu.elrodex.android.motosound.R;

public class FragLogin$$ViewInjector {
  /**
   * Each lookup fails with an error quoting its description string when the id is missing from the
   * layout. Renaming an id, a field or a handler here therefore has to match both the layout and
   * FragLogin.
   */
  public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragLogin target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username_edit, "field 'usernameEdit'");
    target.usernameEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.passwordEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = (android.widget.ImageButton) view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not run
    // onLoginClicked twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onLoginClicked();
        }
      });
    // Only the field is set for the Facebook button; no click listener is attached to it here.
    view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'facebookLoginButton'");
    target.facebookLoginButton = (com.facebook.widget.LoginButton) view;
    view = finder.findRequiredView(source, R.id.twitter_login_button, "field 'twitterLoginButton' and method 'onTwitterLoginClicked'");
    target.twitterLoginButton = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onTwitterLoginClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.google_plus_login_button, "field 'googlePlusLoginButton' and method 'onGooglePlusLoginClicked'");
    target.googlePlusLoginButton = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          // Unlike the other handlers, the Google+ handler receives the clicked view, which
          // FragLogin passes on to its contract.
          target.onGooglePlusLoginClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_up_button, "field 'signUpButton' and method 'onSignUpClicked'");
    target.signUpButton = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onSignUpClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.skip_registration_button, "field 'skipRegistrationButton' and method 'onSkipRegistrationClicked'");
    target.skipRegistrationButton = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onSkipRegistrationClicked();
        }
      });
  }

  /**
   * After this runs, any access to these fields throws NullPointerException until the next inject.
   */
  public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragLogin target) {
    target.usernameEdit = null;
    target.passwordEdit = null;
    target.loginButton = null;
    target.facebookLoginButton = null;
    target.twitterLoginButton = null;
    target.googlePlusLoginButton = null;
    target.signUpButton = null;
    target.skipRegistrationButton = null;
  }
}
