/*
 * A right-click menu with two items that set the release check box of every row to true or to
 * false. Each row is written through the table's model, and the table is then repainted.
 */
package mentor.gui.frame.financeiro.liberacaotitulos;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import contato.swing.ContatoTable;

/**
 * The menu of the titles to release: checks or unchecks every row.
 */
public class LiberacaoTitulosPopup extends JPopupMenu {

    // the check column of TitulosNaoLiberadosTableModel
    private static final int COLUNA_LIBERAR = 0;

    public LiberacaoTitulosPopup(ContatoTable table) {
        JMenuItem itemMarcar = new JMenuItem("Liberar todos");
        itemMarcar.addActionListener(e -> marcar(table, true));
        add(itemMarcar);
        JMenuItem itemDesmarcar = new JMenuItem("Desmarcar todos");
        itemDesmarcar.addActionListener(e -> marcar(table, false));
        add(itemDesmarcar);
    }

    /**
     * Loops over the model's row count, so every row in the model is set, not only the selected
     * ones. Writing through the model skips isCellEditable. The shown setValueAt of the titles
     * model fires no change event, so the repaint makes the new values visible.
     */
    private void marcar(ContatoTable table, boolean liberar) {
        for (int row = 0; row < table.getModel().getRowCount(); row++) {
            table.getModel().setValueAt(liberar, row, COLUNA_LIBERAR);
        }
        table.repaint();
    }
}
