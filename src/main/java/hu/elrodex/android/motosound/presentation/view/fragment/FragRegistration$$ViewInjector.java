/*
 * Binds the registration fragment's four text fields and its register control to the layout, and
 * clears them in reset. Only the register control gets a click handler, which forwards to
 * onRegisterClicked.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hu.elrodex.android.motosound.R;

/**
 * JAVA class for injectable annotated view.
 */
public class FragRegistration$$ViewInjector {
    /**
     * Each lookup fails with a message naming the field if the id is missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final hu.elrodex.android.motosound.presentation.view.fragment.FragRegistration target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.registration_username_edit, "field 'usernameEdit'");
        target.usernameEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.registration_email_edit, "field 'emailEdit'");
        target.emailEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.registration_password_edit, "field 'passwordEdit'");
        target.passwordEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.registration_confirm_password_edit, "field 'confirmPasswordEdit'");
        target.confirmPasswordEdit = (EditText) view;
        view = finder.findRequiredView(source, R.id.registration_register_button, "field 'registerButton' and method 'onRegisterClicked'");
        // The register control is held as a TextView, so the layout may use any TextView subclass
        // for it.
        target.registerButton = (TextView) view;
        // The debouncing listener means a fast double tap submits the form only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onRegisterClicked();
            }
        });
    }

    /**
     * Nulls exactly the fields inject sets.
     */
    public static void reset(hu.elrodex.android.motosound.presentation.view.fragment.FragRegistration target) {
        target.usernameEdit = null;
        target.emailEdit = null;
        target.passwordEdit = null;
        target.confirmPasswordEdit = null;
        target.registerButton = null;
    }
}
