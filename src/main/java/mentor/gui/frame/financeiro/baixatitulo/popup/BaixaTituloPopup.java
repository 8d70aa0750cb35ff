package mentor.gui.frame.financeiro.baixatitulo.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import contato.swing.ContatoTable;

import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;

/**
 * The menu of the settlement's titles table: removes the selected rows while the settlement is
 * being edited.
 */
public class BaixaTituloPopup extends JPopupMenu {

    // ManageComponents states in which the screen is being edited
    private static final int EDITANDO = 1;
    private static final int INSERINDO = 2;

    public BaixaTituloPopup(BaixaTituloFrame frame, ContatoTable table, int state) {
        JMenuItem itemRemover = new JMenuItem("Remover títulos selecionados");
        itemRemover.setEnabled(state == EDITANDO || state == INSERINDO);
        itemRemover.addActionListener(e -> table.deleteSelectedRowsFromStandardTableModel());
        add(itemRemover);
    }
}
