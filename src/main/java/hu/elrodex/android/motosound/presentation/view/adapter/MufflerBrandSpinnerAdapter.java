/*
 * Fills a spinner with muffler brands from a list owned by the adapter and replaced by update().
 * The closed spinner and the drop-down rows go through the same bindView, which differs only in
 * the layout it inflates and writes the brand's name into the view with id text. getItemId returns
 * the brand's id instead of the position, so the selection callback's id names the brand.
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
 * Muffler brand spinner on spinner_default, with spinner_dropdown_default for the drop-down rows.
 * The item id is the muffler brand id.
 */
public class MufflerBrandSpinnerAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * update() copies the caller's elements here, so changes to the caller's collection afterwards
     * are not shown.
     */
    private final List<MufflerBrand> mufflerBrands = new ArrayList<MufflerBrand>();

    public MufflerBrandSpinnerAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the items with the given ones.
     */
    public void update(Collection<MufflerBrand> mufflerBrandCollection) {
        // Clearing first makes update a replace; with an empty collection the spinner has nothing
        // to show.
        mufflerBrands.clear();
        mufflerBrands.addAll(mufflerBrandCollection);
        // Makes the spinner query the count and views again.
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
        return bindView(position, convertView, parent, R.layout.spinner_default);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down list uses spinner_dropdown_default, the closed spinner spinner_default.
        return bindView(position, convertView, parent, R.layout.spinner_dropdown_default);
    }

    private View bindView(int position, View convertView, ViewGroup parent, int layoutId) {
        // A view is inflated only when none is passed for reuse; a reused one just gets its name
        // overwritten.
        if (convertView == null) {
            convertView = layoutInflater.inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(getItem(position).getName());
        return convertView;
    }
}
