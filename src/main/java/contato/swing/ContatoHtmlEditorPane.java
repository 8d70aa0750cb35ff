/*
 * A JEditorPane set to the text/html content type with an empty text. It is marked read-write when
 * created, and clearing it empties the text.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JEditorPane;

/**
 * Pane that edits an HTML text.
 */
public class ContatoHtmlEditorPane extends JEditorPane implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoHtmlEditorPane() {
        super("text/html", "");
        putClientProperty(ACCESS, READ_WRITE);
    }

    @Override
    public void clear() {
        setText("");
    }
}
