/*
 * Binds the manufacturer list view and forwards each row click's position to
 * onManufacturerClicked; reset clears the field again.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import hu.elrodex.android.motosound.R;

public class FragManufacturerList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragManufacturerList target, Object source) {
    View view;
    // The list is required. If the layout lacks this id, inject fails with the quoted description.
    view = finder.findRequiredView(source, R.id.sortby_list_listview, "field 'manufacturerList' and method 'onManufacturerClicked'");
    target.manufacturerList = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3) {
          // Only the position p2 is passed on. It indexes the adapter directly, since
          // FragManufacturerList adds no header rows.
          target.onManufacturerClicked(p2);
        }
      });
  }

  public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragManufacturerList target) {
    target.manufacturerList = null;
  }
}
