/*
 * Binds the model list and its empty-state text view, and forwards row click positions to
 * onModelClicked. reset clears both fields.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import hu.elrodex.android.motosound.R;

public class FragModelList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragModelList target, Object source) {
    View view;
    // Both views are required. If the layout lacks either id, inject fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.sortby_list_listview, "field 'modelList' and method 'onModelClicked'");
    target.modelList = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3) {
          // Only the row position reaches the fragment, which uses it as the adapter index.
          target.onModelClicked(p2);
        }
      });
    // The empty-state text is bound only as a plain field here. FragModelList installs it as the
    // list's empty view.
    view = finder.findRequiredView(source, R.id.empty_list, "field 'emptyListText'");
    target.emptyListText = (android.widget.TextView) view;
  }

  public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragModelList target) {
    target.modelList = null;
    target.emptyListText = null;
  }
}
