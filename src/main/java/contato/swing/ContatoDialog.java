/*
 * A JDialog whose constructors pass the owner and modality straight to the matching JDialog
 * constructor.
 */
package contato.swing;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * Dialog window of the program.
 */
public class ContatoDialog extends JDialog {

    public ContatoDialog() {
        // The cast picks the Frame constructor, since a bare null would match several.
        super((Frame) null);
    }

    public ContatoDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public ContatoDialog(Window owner) {
        super(owner);
    }
}
