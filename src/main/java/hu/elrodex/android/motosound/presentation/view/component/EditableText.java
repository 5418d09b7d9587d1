/*
 * A labelled text field that starts locked and is edited through one button that toggles between
 * unlocking and saving. The button's listener walks a small state machine on the editing flag: a
 * first click enables the field and calls onEdit; a later click either shows the validator's error
 * and stays in edit mode, or locks the field again and calls onEditSaved. The label, whether the
 * button shows, and the line count come from XML attributes read once in the constructor.
 */
package hu.elrodex.android.motosound.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.elrodex.android.motosound.R;

/**
 * A labelled text field that is edited in place: the edit button unlocks the field, and pressing
 * it again saves the text if the validator accepts it. Attributes: labelText, editable, lines.
 */
public class EditableText extends LinearLayout {

    /**
     * onEdit fires after the field is unlocked; onEditSaved fires after it is locked again, once
     * the text has passed the validator.
     */
    public interface OnEditListener {
        void onEdit(EditableText et);

        void onEditSaved(EditableText et);
    }

    /**
     * isValid gets the field's current text; getErrorMessage is shown on the field when it returns
     * false.
     */
    public interface Validator {
        boolean isValid(String text);

        String getErrorMessage();
    }

    private TextView labelText;
    private EditText inputField;
    private ImageButton editButton;

    /**
     * True between the unlocking click and a successful save; drives what the next click does.
     */
    private boolean editing;
    private OnEditListener onEditListener;
    /**
     * Optional; with none set, every second click saves.
     */
    private Validator validator;

    public EditableText(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor so inflation from XML and creation in code share
     * one setup.
     */
    public EditableText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditableText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaches the inflated layout to this view, so the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.editable_text, this, true);
        labelText = (TextView) findViewById(R.id.label_text);
        inputField = (EditText) findViewById(R.id.input_field);
        editButton = (ImageButton) findViewById(R.id.edit_button);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditableText);
        labelText.setText(a.getString(R.styleable.EditableText_labelText));
        // Defaults to editable when the attribute is absent.
        setEditable(a.getBoolean(R.styleable.EditableText_editable, true));
        // The line count is only changed when the attribute is present, so the layout's own
        // setting stays otherwise.
        if (a.hasValue(R.styleable.EditableText_lines)) {
            inputField.setLines(a.getInt(R.styleable.EditableText_lines, 1));
        }
        // The TypedArray goes back to the framework once all attributes are read.
        a.recycle();

        // Locked at start whatever the attributes say; only the button can unlock it.
        inputField.setEnabled(false);
        editButton.setImageResource(R.drawable.ic_pen_white);
        editButton.setOnClickListener(onEditClicked);
    }

    public void setText(CharSequence text) {
        inputField.setText(text);
    }

    public CharSequence getText() {
        return inputField.getText();
    }

    /**
     * Shows or hides the edit button; a field that is not editable can't be unlocked.
     */
    public void setEditable(boolean editable) {
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift.
        editButton.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        // The frame around the button holds the word laid over it.
        ((View) editButton.getParent()).setVisibility(editButton.getVisibility());
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    /**
     * Instance initializers run right after the super constructor call, so this listener exists by
     * the time the constructor hands it to the edit button.
     */
    private final OnClickListener onEditClicked = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!editing) {
                editing = true;
                inputField.setEnabled(true);
                inputField.requestFocus();
                // Places the cursor after the last character so typing continues the existing
                // text.
                inputField.setSelection(inputField.getText().length());
                // The button now shows the confirm icon, since the next click saves.
                editButton.setImageResource(R.drawable.ic_edit_ok);
                if (onEditListener != null) {
                    onEditListener.onEdit(EditableText.this);
                }
            } else if (validator != null && !validator.isValid(inputField.getText().toString())) {
                // Stays in edit mode until the text is valid.
                inputField.setError(validator.getErrorMessage());
            } else {
                editing = false;
                // Clears any error left by a failed validation before the field is locked.
                inputField.setError(null);
                inputField.setEnabled(false);
                editButton.setImageResource(R.drawable.ic_pen_white);
                if (onEditListener != null) {
                    onEditListener.onEditSaved(EditableText.this);
                }
            }
        }
    };
}
