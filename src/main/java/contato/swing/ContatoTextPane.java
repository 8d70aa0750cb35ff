/*
 * Styled text pane that marks itself writable under the controller interface's access key when
 * created, and whose clear() empties its text.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JTextPane;

/**
 * Styled text pane of the program's screens.
 */
public class ContatoTextPane extends JTextPane implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoTextPane() {
        super();
        putClientProperty(ACCESS, READ_WRITE);
    }

    @Override
    public void clear() {
        setText("");
    }
}
