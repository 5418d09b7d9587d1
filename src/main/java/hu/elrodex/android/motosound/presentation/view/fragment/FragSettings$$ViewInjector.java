/*
 * Binds the settings screen's views to FragSettings fields and wires the report button's click to
 * the fragment; reset clears those fields again.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hu.elrodex.android.motosound.R;

public class FragSettings$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragSettings target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_settings_layout, "field 'userSettingsLayout'");
    target.userSettingsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.new_sound_rating_notification_switch, "field 'newSoundRatingNotificationSwitch'");
    target.newSoundRatingNotificationSwitch = (Switch) view;
    view = finder.findRequiredView(source, R.id.new_bike_notification_switch, "field 'newBikeNotificationSwitch'");
    target.newBikeNotificationSwitch = (Switch) view;
    // The report button is looked up only to attach a listener and is never stored, so reset has
    // no field to clear for it; DebouncingOnClickListener ignores a click that quickly follows one
    // it has already handled.
    view = finder.findRequiredView(source, R.id.report_a_problem_button, "method 'onReportProblemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onReportProblemClicked();
        }
      });
  }

  /**
   * Only the three view fields are nulled, so the fragment stops holding views of a destroyed
   * layout.
   */
  public static void reset(FragSettings target) {
    target.userSettingsLayout = null;
    target.newSoundRatingNotificationSwitch = null;
    target.newBikeNotificationSwitch = null;
  }
}
