/*
 * Binds FragSoundList's views from the given source. The sound list, the swipe-refresh layout and
 * the empty-list text are looked up by id and stored in the fragment's fields, and item clicks on
 * the list are passed to the fragment as a row position only. reset clears the same three fields
 * so the fragment keeps no view references after its view is torn down.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import hu.elrodex.android.motosound.R;

public class FragSoundList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragSoundList target, Object source) {
    View view;
    // One lookup serves both the field and the click binding, so the description names both;
    // findRequiredView fails with this text when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.sound_list, "field 'soundList' and method 'soundListOnItemClickListener'");
      target.soundList = (ListView) view;
      ((AdapterView<?>) view).setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(
            AdapterView<?> p0,
            View p1,
            int p2,
            long p3
          ) {
            // Only the raw list position is passed on; it still counts the header row, which the
            // fragment subtracts.
            target.soundListOnItemClickListener(p2);
          }
        });
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
      target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.empty_list, "field 'emptyListText'");
      target.emptyListText = (TextView) view;
  }

  public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragSoundList target) {
      target.soundList = null;
      target.swipeRefreshLayout = null;
      target.emptyListText = null;
  }
}
