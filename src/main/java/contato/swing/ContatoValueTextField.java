package contato.swing;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field that holds a typed value: it shows the value in the program's format, gives null
 * when empty and, on leaving the field, puts back the last good value when the text doesn't
 * parse. Typed characters other than those of the format are refused.
 */
public abstract class ContatoValueTextField extends ContatoTextField {

    private Object value;

    public ContatoValueTextField() {
        super();
        setHorizontalAlignment(RIGHT);
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commitText();
            }
        });
        // The filter is installed by setDocument, which runs before this class' fields exist.
        setDocument(getDocument());
    }

    /**
     * Turns the non-empty text into the value, or throws when it doesn't parse.
     */
    protected abstract Object parse(String text) throws ParseException;

    /**
     * Shows a non-null value in the program's format.
     */
    protected abstract String format(Object value);

    /**
     * Whether a typed character may go into the field.
     */
    protected abstract boolean isAllowedChar(char c);

    /**
     * The value of the text shown: null when empty, the last good value when it doesn't parse.
     */
    protected Object getValueObject() {
        String text = getText();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return parse(text.trim());
        } catch (ParseException | RuntimeException ex) {
            return value;
        }
    }

    protected void setValueObject(Object value) {
        this.value = value;
        setText(value == null ? "" : format(value));
    }

    /**
     * The value of the field, of its type (a Double, a Long, a Date...); null when empty.
     */
    public Object getValue() {
        return getValueObject();
    }

    /**
     * Shows a value of the field's type, or a text in the field's format.
     */
    public void setValue(Object value) {
        if (value instanceof String) {
            setText((String) value);
            commitText();
        } else {
            setValueObject(value == null ? null : convert(value));
        }
    }

    /**
     * A value given to setValue in the type that the field holds.
     */
    protected Object convert(Object value) {
        return value;
    }

    /**
     * Like JFormattedTextField's: callers handle ParseException, though a bad text puts back the
     * last good value instead.
     */
    public void commitEdit() throws java.text.ParseException {
        commitText();
    }

    /**
     * Takes the text as the field's value, or puts back the last good value when it doesn't parse.
     */
    public void commitText() {
        String text = getText();
        if (text == null || text.trim().isEmpty()) {
            setValueObject(null);
            return;
        }
        try {
            setValueObject(parse(text.trim()));
        } catch (ParseException | RuntimeException ex) {
            Toolkit.getDefaultToolkit().beep();
            setValueObject(value);
        }
    }

    @Override
    public void clear() {
        setValueObject(null);
    }

    @Override
    protected DocumentFilter createDocumentFilter() {
        return new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
                if (allowed(string)) {
                    super.insertString(fb, offset, string, attr);
                }
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                if (allowed(text)) {
                    super.replace(fb, offset, length, text, attrs);
                }
            }
        };
    }

    private boolean allowed(String text) {
        if (text == null) {
            return true;
        }
        for (char c : text.toCharArray()) {
            if (!isAllowedChar(c)) {
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
        }
        return true;
    }
}
