/*
 * Binds the record-sound fragment's fields to the views of its layout, attaches its click
 * handlers, and later clears those fields again. inject looks up each required view by resource id
 * through the Finder, casts it to the field's widget type and stores it on the target. For the six
 * buttons it also attaches a DebouncingOnClickListener that calls the matching fragment method.
 * reset nulls the same twelve fields, so the fragment must not use them between reset and the next
 * inject.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hu.elrodex.android.motosound.R;

/**
 * JAVA class for injectable annotated view.
 */
public class FragRecordSound$$ViewInjector {
    /**
     * Each lookup passes a description naming the field, and the method where there is one, so a
     * missing id fails with a message that points at the right member. Fields are filled in
     * layout-lookup order, and listeners are set as soon as their button is found.
     */
    public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragRecordSound target, Object source) {
        // One local is reused for every lookup that needs both a typed field and a listener,
        // because the listener is set on the plain View.
        View view;
        view = finder.findRequiredView(source, R.id.record_sound_title_wrapper, "field 'recordSoundTitleWrapper'");
        target.recordSoundTitleWrapper = view;
        view = finder.findRequiredView(source, R.id.upload_sound_title_wrapper, "field 'uploadSoundTitleWrapper'");
        target.uploadSoundTitleWrapper = view;
        view = finder.findRequiredView(source, R.id.start_record_button_wrapper, "field 'startRecordButtonWrapper'");
        target.startRecordButtonWrapper = view;
        view = finder.findRequiredView(source, R.id.start_record_button, "field 'startRecordButton' and method 'onStartRecordClicked'");
        // The cast throws ClassCastException if the layout puts a different widget type under this
        // id.
        target.startRecordButton = (ImageButton) view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
        // starts recording only once. The handler ignores the clicked view and always calls the
        // fragment method on the captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onStartRecordClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.progress_wrapper, "field 'progressWrapper'");
        target.progressWrapper = view;
        // Views without a click handler are cast and assigned in one step, without going through
        // the shared local.
        target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.record_progress, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.record_sound_upload_sound_button, "field 'uploadSoundButton' and method 'onUploadClicked'");
        target.uploadSoundButton = (ImageButton) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onUploadClicked();
            }
        });
        // The countdown text gets no listener, so it is only read and written by the fragment.
        target.timerText = (TextView) finder.findRequiredView(source, R.id.timer_text, "field 'timerText'");
        view = finder.findRequiredView(source, R.id.stop_record_button, "field 'stopRecordButton' and method 'stopRecordClicked'");
        target.stopRecordButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.stopRecordClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.check_sound_button, "field 'checkSoundButton' and method 'checkSoundClicked'");
        target.checkSoundButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.checkSoundClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.quit_record_button, "field 'quitRecordButton' and method 'quitRecordClicked'");
        target.quitRecordButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.quitRecordClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.record_again_button, "field 'recordAgainButton' and method 'recordAgainClicked'");
        target.recordAgainButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.recordAgainClicked();
            }
        });
    }

    /**
     * Mirrors inject field for field. A field added to inject must also be nulled here, or the
     * fragment keeps a reference to the old view.
     */
    public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragRecordSound target) {
        target.recordSoundTitleWrapper = null;
        target.uploadSoundTitleWrapper = null;
        target.startRecordButtonWrapper = null;
        target.startRecordButton = null;
        target.progressWrapper = null;
        target.progressBar = null;
        target.uploadSoundButton = null;
        target.timerText = null;
        target.stopRecordButton = null;
        target.checkSoundButton = null;
        target.quitRecordButton = null;
        target.recordAgainButton = null;
    }
}
