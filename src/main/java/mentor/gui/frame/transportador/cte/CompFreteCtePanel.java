package mentor.gui.frame.transportador.cte;

import contato.swing.ContatoPanel;
import contato.swing.ContatoToolbarItens;

import java.awt.BorderLayout;

/**
 * The CT-e screen's panel of freight components, with the toolbar that moves among its items.
 */
public class CompFreteCtePanel extends ContatoPanel {

    private final ContatoToolbarItens contatoToolbarItens = new ContatoToolbarItens();

    public CompFreteCtePanel() {
        super(new BorderLayout());
        add(contatoToolbarItens, BorderLayout.NORTH);
    }

    public ContatoToolbarItens getContatoToolbarItens() {
        return contatoToolbarItens;
    }
}
