/*
 * A dialog that draws its own rounded frame and title and offers one of two button setups, chosen
 * by the constructor overload used. A private constructor inflates the layout and looks up every
 * view once; each public constructor then shows one button group, hides the other, and wires
 * clicks to dismiss the dialog and then call the listener. Content is set afterwards through
 * setMessage or setCustomContent, both of which leave exactly one view in the container.
 */
package hu.elrodex.android.motosound.presentation.view.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import hu.elrodex.android.motosound.R;

/**
 * Dialog on R.layout.dialog_layout: a title, a message or custom content, and either one OK button
 * (SimpleDialogListener) or a cancel and a submit button (DeciderDialogListener). Every button
 * dismisses the dialog.
 */
public class RoundedDialog extends Dialog {

    /**
     * Used with the single OK button; its one callback fires on that button.
     */
    public interface SimpleDialogListener {
        void onSubmitClicked();
    }

    /**
     * Used with the cancel and submit buttons; each button calls its own callback.
     */
    public interface DeciderDialogListener {
        void onSubmitClicked();

        void onCancelClicked();
    }

    private final TextView titleText;
    private final ViewGroup container;
    private final Button confirmButton;
    private final View decideButtons;
    private final Button cancelButton;
    private final Button submitButton;

    /**
     * Private, so every dialog comes with a listener and one visible button group.
     */
    private RoundedDialog(Context context) {
        super(context);
        // Must run before setContentView, since window features are fixed once content is set; the
        // title comes from the layout's own view instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_layout);
        // The layout draws its own rounded background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Views are looked up once here; the setters below only change them.
        titleText = (TextView) findViewById(R.id.dialog_title_text);
        container = (ViewGroup) findViewById(R.id.dialog_container);
        confirmButton = (Button) findViewById(R.id.dialog_confirm_button);
        decideButtons = findViewById(R.id.dialog_decide_buttons);
        cancelButton = (Button) findViewById(R.id.dialog_left_button);
        submitButton = (Button) findViewById(R.id.dialog_right_button);
    }

    public RoundedDialog(Context context, final SimpleDialogListener listener) {
        this(context);
        // Shows the single button and hides the cancel/submit pair, so only one group is visible.
        confirmButton.setVisibility(View.VISIBLE);
        decideButtons.setVisibility(View.GONE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the callback can open another dialog without
                // this one staying on screen.
                dismiss();
                listener.onSubmitClicked();
            }
        });
    }

    public RoundedDialog(Context context, final DeciderDialogListener listener) {
        this(context);
        // Hides the OK button and shows the cancel/submit pair.
        confirmButton.setVisibility(View.GONE);
        decideButtons.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then notify, as for the single button; the same order holds for
                // submit below.
                dismiss();
                listener.onCancelClicked();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSubmitClicked();
            }
        });
    }

    /**
     * Overridden because the window's own title is turned off; the text goes into the layout's
     * title view instead.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * Builds a centered, dark grey text view each call and sets it as the content, replacing
     * anything shown before.
     */
    public void setMessage(String message) {
        TextView messageText = new TextView(getContext());
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(getContext().getResources().getColor(R.color.dialog_dark_grey));
        messageText.setText(message);
        setCustomContent(messageText);
    }

    /**
     * Callers reuse one view for every dialog they open, so the view is first taken out of the
     * dialog that showed it before.
     */
    public void setCustomContent(View customContent) {
        // A view can have only one parent, and adding it while it still has one throws, so it is
        // detached from its previous dialog first.
        if (customContent.getParent() != null) {
            ((ViewGroup) customContent.getParent()).removeView(customContent);
        }
        // Clearing first keeps a single content view, whether set by setMessage or directly.
        container.removeAllViews();
        container.addView(customContent);
    }

    /**
     * Only matters for the cancel/submit dialog; the single OK button's text is not changed here.
     */
    public void setSubmitButtonText(String text) {
        submitButton.setText(text);
    }

    public void setCancelButtonText(String text) {
        cancelButton.setText(text);
    }
}
