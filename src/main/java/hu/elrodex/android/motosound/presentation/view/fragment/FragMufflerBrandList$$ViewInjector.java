/*
 * Binds the muffler brand fragment to its layout: inject finds the required list view, stores it
 * in the target's field and sends the position of each clicked row to the target's click handler.
 * reset nulls the field, but the listener stays attached to the view.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import hu.elrodex.android.motosound.R;

public class FragMufflerBrandList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragMufflerBrandList target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sortby_list_listview, "field 'mufflerBrandList' and method 'onMufflerBrandClicked'");
    target.mufflerBrandList = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position (p2) is passed on. The parent, row view and id arguments are
          // ignored.
          target.onMufflerBrandClicked(p2);
        }
      });
  }

  public static void reset(FragMufflerBrandList target) {
    target.mufflerBrandList = null;
  }
}
