/*
 * Fills a spinner with year strings from a list owned by the adapter and replaced by update(). The
 * closed spinner and the drop-down rows share bindView, which writes the string itself into the
 * view with id text and differs only in the layout. Because getItemId returns the position, an id
 * is only meaningful against the current list and changes whenever update() reorders it.
 */
package hu.elrodex.android.motosound.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hu.elrodex.android.motosound.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Year spinner on spinner_default, with spinner_dropdown_default for the drop-down rows.
 * The item id is the position, since a year string has no id of its own.
 */
public class YearSpinnerAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private final List<String> years = new ArrayList<String>();

    public YearSpinnerAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the items with the given ones.
     */
    public void update(List<String> yearList) {
        // Replace, not append; the caller's list is copied, so later edits to it are not seen.
        years.clear();
        years.addAll(yearList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return years.size();
    }

    @Override
    public String getItem(int position) {
        return years.get(position);
    }

    @Override
    public long getItemId(int position) {
        // With the list ["2015", "2014"], picking "2014" gives id 1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.spinner_default);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, R.layout.spinner_dropdown_default);
    }

    private View bindView(int position, View convertView, ViewGroup parent, int layoutId) {
        // Inflate only when there is no view to reuse; the year string is set directly as the
        // text.
        if (convertView == null) {
            convertView = layoutInflater.inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(getItem(position));
        return convertView;
    }
}
