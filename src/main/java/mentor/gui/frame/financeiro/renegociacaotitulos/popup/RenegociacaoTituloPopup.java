/*
 * Builds a popup menu for a table of created titles with one item. That item joins the identifiers
 * of the selected rows and puts the text on the system clipboard.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.popup;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Map;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

/**
 * The menu of the titles a renegotiation creates: copies the identifiers of the selected titles.
 */
public class RenegociacaoTituloPopup extends JPopupMenu {

    public RenegociacaoTituloPopup(ContatoTable table) {
        JMenuItem itemCopiar = new JMenuItem("Copiar identificadores dos títulos");
        itemCopiar.addActionListener(e -> {
            StringBuilder sb = new StringBuilder();
            // The selected objects must be the row maps of the created-titles grid, holding a
            // Titulo under "titulo".
            for (Object o : table.getSelectedObjects()) {
                Titulo t = (Titulo) ((Map) o).get("titulo");
                if (t != null && t.getIdentificador() != null) {
                    // Rows without a title or without an identifier are skipped, and the separator
                    // is added only after the first hit, e.g. identifiers 10 and 12 give "10, 12".
                    sb.append(sb.length() > 0 ? ", " : "").append(t.getIdentificador());
                }
            }
            // The clipboard is written even when nothing matched, and then it receives an empty
            // string.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
        });
        add(itemCopiar);
    }
}
