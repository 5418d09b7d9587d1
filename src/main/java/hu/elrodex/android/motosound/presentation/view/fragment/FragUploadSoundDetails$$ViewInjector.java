/*
 * Binds the views of the upload details screen to the fields of a FragUploadSoundDetails and
 * routes their events to its handler methods. inject looks up each required view by id in source,
 * casts it to the field's widget type and stores it on target. Four of the views also get a
 * listener that calls back into target. reset undoes the field half by nulling every bound field,
 * so inject has to run before any handler or field use, and reset after the view is gone.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hu.elrodex.android.motosound.R;

public class FragUploadSoundDetails$$ViewInjector {
    /**
     * finder abstracts where views are looked up, and source is the object it searches; target is
     * final so the anonymous listeners can call it. A view of a different widget type than its
     * field fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSoundDetails target, Object source) {
        View view;
        // The description string names the field and method so that a layout missing this id gives
        // an error saying what needed it.
        view = finder.findRequiredView(source, R.id.manufacturer_spinner, "field 'manufacturerSpinner' and method 'onManufacturerSelected'");
        target.manufacturerSpinner = (Spinner) view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override public void onItemSelected(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.onManufacturerSelected(p2);
                    }
                    // Clearing the selection sends nothing to the fragment, so it keeps whatever
                    // it last loaded for the old manufacturer.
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
        // The year spinner, muffler spinner, info text and thumbnail are bound as fields only.
        // Their values are read from the fields when needed rather than pushed by events.
        view = finder.findRequiredView(source, R.id.year_spinner, "field 'yearSpinner'");
        target.yearSpinner = (Spinner) view;
        view = finder.findRequiredView(source, R.id.muffler_spinner, "field 'mufflerBrandSpinner'");
        target.mufflerBrandSpinner = (Spinner) view;
        view = finder.findRequiredView(source, R.id.step3_info_text, "field 'stepThreeInfoText'");
        target.stepThreeInfoText = (TextView) view;
        view = finder.findRequiredView(source, R.id.picture_thumbnail, "field 'pictureThumbnail'");
        target.pictureThumbnail = (ImageView) view;
        view = finder.findRequiredView(source, R.id.take_picture_button, "field 'takePictureButton' and method 'onTakePictureClicked'");
        target.takePictureButton = (Button) view;
        // DebouncingOnClickListener drops a further click that comes before its posted re-enable
        // runs. A quick double tap therefore reaches the handler only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onTakePictureClicked();
              }
            });
        view = finder.findRequiredView(source, R.id.select_picture_button, "field 'selectPictureButton' and method 'onSelectPictureClicked'");
        target.selectPictureButton = (Button) view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onSelectPictureClicked();
              }
            });
        view = finder.findRequiredView(source, R.id.comment_field, "field 'commentField'");
        target.commentField = (EditText) view;
        view = finder.findRequiredView(source, R.id.upload_button, "field 'uploadButton' and method 'onUploadClicked'");
        target.uploadButton = (Button) view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onUploadClicked();
              }
            });
        view = finder.findRequiredView(source, R.id.manufacturer_error, "field 'manufacturerError'");
        target.manufacturerError = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.model_error, "field 'modelError'");
        target.modelError = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.muffler_error, "field 'mufflerBrandError'");
        target.mufflerBrandError = (FrameLayout) view;
    }

    /**
     * Nulls all thirteen bound fields and leaves the listeners on the views. After this the
     * fragment's field accesses fail until inject runs again.
     */
    public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSoundDetails target) {
        target.manufacturerSpinner = null;
        target.modelSpinner = null;
        target.yearSpinner = null;
        target.mufflerBrandSpinner = null;
        target.stepThreeInfoText = null;
        target.pictureThumbnail = null;
        target.takePictureButton = null;
        target.selectPictureButton = null;
        target.commentField = null;
        target.uploadButton = null;
        target.manufacturerError = null;
        target.modelError = null;
        target.mufflerBrandError = null;
    }
}
