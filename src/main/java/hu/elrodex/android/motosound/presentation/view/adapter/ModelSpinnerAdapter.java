/*
 * Fills a spinner with models from a list owned by the adapter that update() replaces. The closed
 * spinner and its drop-down rows share bindView, which differs only in the layout it inflates and
 * writes the model's name into the view with id text. getItemId returns the model's id rather than
 * the position, so the selection callback's id identifies the model.
 */
package hu.elrodex.android.motosound.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Model spinner on spinner_default, with spinner_dropdown_default for the drop-down rows.
 * The item id is the model id.
 */
public class ModelSpinnerAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * Holds copies of the references update() was given, not the caller's collection itself.
     */
    private final List<Model> models = new ArrayList<Model>();

    public ModelSpinnerAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the items with the given ones.
     */
    public void update(Collection<Model> modelCollection) {
        // Clear before adding makes update a full replace; an empty collection leaves the spinner
        // empty.
        models.clear();
        models.addAll(modelCollection);
        // Tells the spinner to re-read the count and rebuild its views.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Model getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return models.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.spinner_default);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows use their own layout; the closed spinner uses spinner_default.
        return bindView(position, convertView, parent, R.layout.spinner_dropdown_default);
    }

    private View bindView(int position, View convertView, ViewGroup parent, int layoutId) {
        // Inflate only when there is nothing to reuse; otherwise the passed view is rebound with
        // the new name.
        if (convertView == null) {
            convertView = layoutInflater.inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(getItem(position).getName());
        return convertView;
    }
}
