package contato.swing;

import javax.swing.JFileChooser;

/**
 * File chooser of the program's screens.
 */
public class ContatoFileChooser extends JFileChooser {

    public ContatoFileChooser() {
        super();
    }
}
