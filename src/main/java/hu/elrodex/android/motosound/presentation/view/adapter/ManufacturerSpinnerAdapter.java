/*
 * Fills a spinner with manufacturers held in a list owned by the adapter and refilled by update().
 * The closed spinner and its drop-down rows are both built by bindView, which differs between them
 * only in the layout it inflates, and each shows the manufacturer's name in the view with id text.
 * getItemId returns the manufacturer's id, not the position, so a selection listener's id argument
 * can be used directly.
 */
package hu.elrodex.android.motosound.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Manufacturer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Manufacturer spinner on spinner_default, with spinner_dropdown_default for the drop-down rows.
 * The item id is the manufacturer id, which is what the models are loaded by.
 */
public class ManufacturerSpinnerAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * update() copies the given elements in here, so later changes to the caller's collection are
     * not seen until update() runs again.
     */
    private final List<Manufacturer> manufacturers = new ArrayList<Manufacturer>();

    public ManufacturerSpinnerAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the items with the given ones.
     */
    public void update(Collection<Manufacturer> manufacturerCollection) {
        // Clearing first makes this a replace; an empty collection leaves getCount() at 0. A null
        // collection makes addAll throw after the old items are already gone.
        manufacturers.clear();
        manufacturers.addAll(manufacturerCollection);
        // Makes the spinner ask again for the count and the views.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return manufacturers.size();
    }

    @Override
    public Manufacturer getItem(int position) {
        return manufacturers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return manufacturers.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner shows the selected item on spinner_default.
        return bindView(position, convertView, parent, R.layout.spinner_default);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.spinner_dropdown_default);
    }

    private View bindView(int position, View convertView, ViewGroup parent, int layoutId) {
        // Inflates only when there is no view to reuse; a reused view keeps its layout and just
        // gets its text overwritten below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(getItem(position).getName());
        return convertView;
    }
}
