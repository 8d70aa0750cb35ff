/*
 * A right-click menu with one item that copies the selected rows to the system clipboard as text.
 * Cells are separated by tabs and each row ends with a line break.
 */
package mentor.gui.frame.financeiro.liberacaotitulos;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import contato.swing.ContatoTable;

/**
 * The menu of the management entries table: copies the selected rows, a tab between cells.
 */
public class TabelaLancamentoCtbPopup extends JPopupMenu {

    public TabelaLancamentoCtbPopup(ContatoTable table) {
        JMenuItem itemCopiar = new JMenuItem("Copiar linhas selecionadas");
        itemCopiar.addActionListener(e -> {
            StringBuilder sb = new StringBuilder();
            // Selected row indexes and getValueAt are both view indexes, so rows and cells are
            // copied in the order they are displayed. An empty selection puts an empty string on
            // the clipboard.
            for (int row : table.getSelectedRows()) {
                for (int col = 0; col < table.getColumnCount(); col++) {
                    Object v = table.getValueAt(row, col);
                    // A null cell becomes an empty field. For example, one row with cells A, null
                    // and 5 gives "A\t\t5\n".
                    sb.append(col > 0 ? "\t" : "").append(v != null ? v : "");
                }
                sb.append("\n");
            }
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
        });
        add(itemCopiar);
    }
}
