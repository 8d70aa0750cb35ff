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
}
