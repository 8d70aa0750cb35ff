/*
 * Creates one table column per ItemDetalheTabela, using the item's model index, width,
 * resizability and header. Each column gets its own renderer that formats Double values with
 * grouping and two decimals. The renderer paints unselected cells in the item's colour.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar.ItemDetalheTabela;

/**
 * The columns of the control table, each with its header, width and background colour.
 */
public class LinhasContContabilColumnModel extends StandardColumnModel {

    public LinhasContContabilColumnModel(List<ItemDetalheTabela> itens) {
        for (ItemDetalheTabela item : itens) {
            TableColumn col = criaColuna(item.getIndexColumn(), item.getWidth(), item.isResizable(), item.getHeader());
            col.setCellRenderer(new DefaultTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    // Formatting follows the default locale; for example, 1234.5 shows as
                    // "1,234.50" under an English locale. Values that are not Double pass through
                    // unchanged.
                    Component c = super.getTableCellRendererComponent(table, value instanceof Double ? String.format("%,.2f", (Double) value) : value,
                            isSelected, hasFocus, row, column);
                    // Selected cells keep the selection background set by the superclass call;
                    // only unselected ones take the item's colour.
                    if (!isSelected) {
                        c.setBackground(item.getColor());
                    }
                    return c;
                }
            });
            addColumn(col);
        }
    }
}
