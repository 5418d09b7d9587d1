/*
 * Binds FragTac's terms web view and accept button from the source. Clicks on the button go to
 * onAcceptTacClicked through a debouncing listener, which ignores a repeated tap that arrives
 * before the listener re-enables itself, so a quick double tap accepts once. reset clears both
 * fields.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hu.elrodex.android.motosound.R;

public class FragTac$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragTac target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tac_webview, "field 'tacWebview'");
      target.tacWebview = (WebView) view;
    // One lookup feeds both the field and the click binding, so the description names both uses.
    view = finder.findRequiredView(source, R.id.accept_terms_button, "field 'acceptTacButton' and method 'onAcceptTacClicked'");
      target.acceptTacButton = (Button) view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onAcceptTacClicked();
          }
        });
  }

  /**
   * Only the fields are cleared; the click listener stays on the discarded button.
   */
  public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragTac target) {
      target.tacWebview = null;
      target.acceptTacButton = null;
  }
}
