/*
 * inject finds four views in source through the finder, stores the play button and waveform on the
 * target's fields, and wires three buttons to the target's click handlers; reset later clears only
 * those two fields and leaves the listeners on the views.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hu.elrodex.android.motosound.R;

/**
 * Binds FragCheckSound's views and clicks. Each id must exist in frag_check_sound or
 * findRequiredView fails.
 */
public class FragCheckSound$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragCheckSound target, Object source) {
    View view;
    // The description string only names what needed the view, for the error raised when
    // play_button is missing.
    view = finder.findRequiredView(source, R.id.play_button, "field 'playButton' and method 'onPlayClicked'");
      target.playButton = (ImageButton) view;
      // DebouncingOnClickListener drops a second click that arrives right after the first, so a
      // quick double tap calls onPlayClicked once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onPlayClicked();
          }
        });
    view = finder.findRequiredView(source, R.id.waveform, "field 'waveformView'");
      target.waveformView = (hu.elrodex.android.motosound.waveform.WaveformView) view;
    // Cancel and upload get a listener but no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onCancelClicked();
          }
        });
    view = finder.findRequiredView(source, R.id.upload_sound_button, "method 'onUploadClicked'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onUploadClicked();
          }
        });
  }

  public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragCheckSound target) {
      target.playButton = null;
      target.waveformView = null;
  }
}
