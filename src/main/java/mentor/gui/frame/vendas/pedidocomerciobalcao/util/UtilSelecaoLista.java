/*
 * Shows the text that the given function makes for each item, then maps the chosen list index back
 * to the item at the same position.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.util;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.function.Function;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Picks one entry of a list in a modal dialog; null when cancelled or when nothing is chosen.
 */
public class UtilSelecaoLista {

    public static <T> T selecionar(Component parent, String titulo, List<T> itens, Function<T, String> texto) {
        JList<Object> list = new JList<>(itens.stream().map(texto).toArray());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The first entry starts selected, so pressing OK at once returns the first item. An empty
        // list leaves nothing selected, so OK returns null.
        if (!itens.isEmpty()) {
            list.setSelectedIndex(0);
        }
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new Dimension(600, 350));
        if (JOptionPane.showConfirmDialog(parent, scroll, titulo, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION
                || list.getSelectedIndex() < 0) {
            return null;
        }
        return itens.get(list.getSelectedIndex());
    }
}
