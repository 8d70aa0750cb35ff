/*
 * Gives a titles table a single menu item. It joins the identifiers of the selected rows into one
 * comma-separated text and places that text on the system clipboard.
 */
package mentor.gui.frame.financeiro.titulo.popup;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

/**
 * The menu of a titles table: copies the identifiers of the selected titles.
 */
public class TituloPopup extends JPopupMenu {

    public TituloPopup(ContatoTable table) {
        JMenuItem itemCopiar = new JMenuItem("Copiar identificadores dos títulos");
        itemCopiar.addActionListener(e -> {
            StringBuilder sb = new StringBuilder();
            // Rows that are not Titulo, or whose identifier is null, are skipped. For selected
            // identifiers 10, null and 12 the copied text is "10, 12".
            for (Object o : table.getSelectedObjects()) {
                if (o instanceof Titulo && ((Titulo) o).getIdentificador() != null) {
                    // The separator is added only once something has been written, so the text
                    // never starts with a comma.
                    sb.append(sb.length() > 0 ? ", " : "").append(((Titulo) o).getIdentificador());
                }
            }
            // An empty selection still copies an empty string, replacing whatever the clipboard
            // held. The null owner means no notice is received when another program takes the
            // clipboard.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
        });
        add(itemCopiar);
    }
}
