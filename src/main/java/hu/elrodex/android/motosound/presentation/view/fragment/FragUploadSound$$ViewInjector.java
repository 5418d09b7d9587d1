/*
 * Binds FragUploadSound's progress bar, status text and two buttons from the source. Each button
 * is wired to its own fragment method through a debouncing click listener, which ignores a
 * repeated tap that comes before the listener re-enables itself. reset nulls all four fields.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hu.elrodex.android.motosound.R;

public class FragUploadSound$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSound target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upload_progress, "field 'uploadProgress'");
      target.uploadProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.upload_info_text, "field 'uploadInfoText'");
      target.uploadInfoText = (TextView) view;
    // The record button's click goes to recordNewSound, which hands it to the presenter.
    view = finder.findRequiredView(source, R.id.record_a_new_sound_button, "field 'recordANewSoundButton' and method 'recordNewSound'");
      target.recordANewSoundButton = (Button) view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.recordNewSound();
          }
        });
    // The retry button's click goes to uploadAgainClicked, likewise handled by the presenter.
    view = finder.findRequiredView(source, R.id.upload_again_button, "field 'uploadAgainButton' and method 'uploadAgainClicked'");
      target.uploadAgainButton = (Button) view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.uploadAgainClicked();
          }
        });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the discarded buttons.
   */
  public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSound target) {
      target.uploadProgress = null;
      target.uploadInfoText = null;
      target.recordANewSoundButton = null;
      target.uploadAgainButton = null;
  }
}
