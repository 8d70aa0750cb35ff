package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JTextArea;

import mentor.gui.controller.FixedLengthDocument;

/**
 * Text area of the program's screens.
 */
public class ContatoTextArea extends JTextArea implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoTextArea() {
        super();
        putClientProperty(ACCESS, READ_WRITE);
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

    @Override
    public void clear() {
        setText("");
    }

    @Override
    public void setReadOnly() {
        putClientProperty(ACCESS, READ_ONLY);
        setEnabled(false);
    }

    @Override
    public void setReadWrite() {
        putClientProperty(ACCESS, READ_WRITE);
    }

    @Override
    public void setReadWriteDontUpdate() {
        putClientProperty(ACCESS, READ_WRITE_DONT_UPDATE);
    }

    @Override
    public void setDontController() {
        putClientProperty(ACCESS, DONT_CONTROLLER);
    }
}
