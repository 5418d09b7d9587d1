/*
 * Backs a list whose rows show a muffler brand's name and its sound count, from brands held in a
 * list owned by the adapter that updateMufflerBrandList() replaces. getView inflates lv_row_sortby
 * only when no recycled row comes in and caches the row's two text views in a ViewHolder set as
 * its tag, so reused rows are rebound without further lookups. getItemId returns the brand's id,
 * not the position.
 */
package hu.elrodex.android.motosound.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.MufflerBrand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows of the muffler brand sort list (lv_row_sortby): the name and the number of sounds.
 */
public class MufflerBrandListAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * Filled only through updateMufflerBrandList(), which copies the caller's elements in.
     */
    private final List<MufflerBrand> mufflerBrands = new ArrayList<MufflerBrand>();

    public MufflerBrandListAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list with the given muffler brands.
     */
    public void updateMufflerBrandList(Collection<MufflerBrand> mufflerBrandCollection) {
        // Clear then addAll, so the call replaces rather than appends; an empty collection leaves
        // getCount() at 0.
        mufflerBrands.clear();
        mufflerBrands.addAll(mufflerBrandCollection);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mufflerBrands.size();
    }

    @Override
    public MufflerBrand getItem(int position) {
        return mufflerBrands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mufflerBrands.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only freshly inflated rows get a holder; recycled rows are expected to carry the one set
        // here as their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.lv_row_sortby, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MufflerBrand mufflerBrand = getItem(position);
        viewHolder.nameText.setText(mufflerBrand.getName());
        // The count is turned into text first, e.g. 7 becomes "7"; an int given to setText would
        // be read as a string resource id.
        viewHolder.soundNumberText.setText(String.valueOf(mufflerBrand.getSoundCount()));

        return convertView;
    }

    /**
     * One per row, created once when the row is inflated and reused each time the row is rebound.
     */
    private static class ViewHolder {
        final TextView nameText;
        final TextView soundNumberText;

        ViewHolder(View row) {
            nameText = (TextView) row.findViewById(R.id.sortby_row_name);
            soundNumberText = (TextView) row.findViewById(R.id.sortby_row_sound_number);
        }
    }
}
