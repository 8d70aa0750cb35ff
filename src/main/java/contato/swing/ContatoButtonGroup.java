package contato.swing;

import contato.interfaces.ContatoClearComponent;

import javax.swing.ButtonGroup;

/**
 * Group of radio buttons of which one at most is selected.
 */
public class ContatoButtonGroup extends ButtonGroup implements ContatoClearComponent {

    @Override
    public void clear() {
        clearSelection();
    }
}
