/*
 * inject fetches eight views from source through the finder and stores each on the matching target
 * field. It adds debounced click listeners to the image and delete buttons and item-selection
 * listeners to the manufacturer and model spinners. The year and muffler spinners and the notes
 * field are only stored. reset nulls all eight fields but leaves the listeners on the views.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hu.elrodex.android.motosound.R;

/**
 * Binds FragEditUpload's views, clicks and spinner selections. Each id must exist in
 * frag_edit_upload or findRequiredView fails.
 */
public class FragEditUpload$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragEditUpload target, Object source) {
        View view;
        // The third argument names the field or method that needed the view, for the message
        // raised when the id is missing.
        view = finder.findRequiredView(source, R.id.sound_image, "field 'soundImage'");
        target.soundImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.edit_image_button, "field 'editImageButton' and method 'onEditImageClicked'");
        target.editImageButton = (Button) view;
        // Taps that arrive right after the first one is handled are dropped, so onEditImageClicked
        // runs once per quick burst.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onEditImageClicked();
              }
            });
        view = finder.findRequiredView(source, R.id.delete_sound_button, "field 'deleteSoundButton' and method 'onDeleteSoundClicked'");
        target.deleteSoundButton = (Button) view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onDeleteSoundClicked();
              }
            });
        view = finder.findRequiredView(source, R.id.manufacturer_spinner, "field 'manufacturerSpinner' and method 'onManufacturerSelected'");
        target.manufacturerSpinner = (Spinner) view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // A Spinner is an AdapterView, which is why the cast above reaches
                    // setOnItemSelectedListener; onItemSelected fires for user picks and for
                    // selections set from code.
                    @Override public void onItemSelected(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the position is forwarded; the row view and row id are dropped, so
                        // the target maps the position to an item itself.
                        target.onManufacturerSelected(p2);
                    }
                    // Nothing is forwarded when the spinner loses its selection, so the target is
                    // not told of that case.
                    @Override public void onNothingSelected(
                            AdapterView<?> p0
                    ) {
                    }
                });
        view = finder.findRequiredView(source, R.id.model_spinner, "field 'modelSpinner' and method 'onModelSelected'");
        target.modelSpinner = (Spinner) view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override public void onItemSelected(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.onModelSelected(p2);
                    }
                    @Override public void onNothingSelected(
                            AdapterView<?> p0
                    ) {
                    }
                });
        // Year, muffler and notes get no listeners; the target reads their current values when it
        // needs them.
        view = finder.findRequiredView(source, R.id.year_spinner, "field 'yearSpinner'");
        target.yearSpinner = (Spinner) view;
        view = finder.findRequiredView(source, R.id.muffler_spinner, "field 'mufflerBrandSpinner'");
        target.mufflerBrandSpinner = (Spinner) view;
        view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
        target.notes = (EditText) view;
    }

    /**
     * Listeners set in inject stay attached to the views; only the target's references are
     * cleared.
     */
    public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragEditUpload target) {
        target.soundImage = null;
        target.editImageButton = null;
        target.deleteSoundButton = null;
        target.manufacturerSpinner = null;
        target.modelSpinner = null;
        target.yearSpinner = null;
        target.mufflerBrandSpinner = null;
        target.notes = null;
    }
}
