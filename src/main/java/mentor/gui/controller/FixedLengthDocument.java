package mentor.gui.controller;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that holds at most a fixed number of characters: typed or pasted text past the
 * limit is cut off.
 */
public class FixedLengthDocument extends PlainDocument {

    private final int maxLength;

    public FixedLengthDocument(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        int free = maxLength - getLength();
        if (free <= 0) {
            return;
        }
        if (str.length() > free) {
            str = str.substring(0, free);
        }
        super.insertString(offs, str, a);
    }

    @Override
    public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        // AbstractDocument.replace goes around insertString when a filter is installed.
        remove(offset, length);
        insertString(offset, text, attrs);
    }
}
