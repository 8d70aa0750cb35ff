package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import mentor.gui.controller.FixedLengthDocument;

/**
 * Text field of the program's screens: it carries the access level that the toolbar reads, can
 * limit its length, keep its text in upper case and select it all when focused.
 */
public class ContatoTextField extends JTextField implements ContatoControllerComponent, ContatoClearComponent {

    private boolean alwaysUpper = false;
    private boolean selectAllOnFocusGained = true;

    public ContatoTextField() {
        super();
        putClientProperty(ACCESS, READ_WRITE);
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (selectAllOnFocusGained && isEditable()) {
                    SwingUtilities.invokeLater(ContatoTextField.this::selectAll);
                }
            }
        });
    }

    /**
     * The width of the field when the screen gives it no size nor columns.
     */
    protected int getLarguraPadrao() {
        return 150;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (isPreferredSizeSet() || getColumns() > 0) {
            return d;
        }
        return new Dimension(Math.max(d.width, getLarguraPadrao()), d.height);
    }

    @Override
    public Dimension getMinimumSize() {
        if (isMinimumSizeSet()) {
            return super.getMinimumSize();
        }
        return getPreferredSize();
    }

    @Override
    public void setDocument(Document doc) {
        super.setDocument(doc);
        installUpperFilter();
    }

    /**
     * Limits the text to the given number of characters, keeping what fits of the current text.
     */
    public void setColuns(int coluns) {
        String text = getText();
        setDocument(new FixedLengthDocument(coluns));
        setText(text);
    }

    public void setFixedSize(int size) {
        setColuns(size);
    }

    public void setAlwaysUpper(Boolean alwaysUpper) {
        this.alwaysUpper = alwaysUpper != null && alwaysUpper;
        installUpperFilter();
        if (this.alwaysUpper && getText() != null) {
            setText(getText().toUpperCase());
        }
    }

    public Boolean getAlwaysUpper() {
        return alwaysUpper;
    }

    public String getUpperCaseText() {
        String text = getText();
        return text == null ? null : text.toUpperCase();
    }

    public void setSelectAllOnFocusGained(boolean selectAllOnFocusGained) {
        this.selectAllOnFocusGained = selectAllOnFocusGained;
    }

    public boolean isSelectAllOnFocusGained() {
        return selectAllOnFocusGained;
    }

    private void installUpperFilter() {
        Document doc = getDocument();
        if (doc instanceof AbstractDocument) {
            ((AbstractDocument) doc).setDocumentFilter(createDocumentFilter());
        }
    }

    /**
     * The filter put on the field's document: none, or one that turns typed text to upper case.
     */
    protected DocumentFilter createDocumentFilter() {
        return alwaysUpper ? new UpperCaseFilter() : null;
    }

    @Override
    public void clear() {
        setText("");
    }

    private static class UpperCaseFilter extends DocumentFilter {

        @Override
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
            super.insertString(fb, offset, string == null ? null : string.toUpperCase(), attr);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            super.replace(fb, offset, length, text == null ? null : text.toUpperCase(), attrs);
        }
    }
}
