package mentor.gui.frame.pcp.planejamentoproducaolinprod.tablerenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the routing or formulation chosen for a planning row; a row still without one is marked
 * so that the user sees what is left to choose before the orders are generated.
 */
public class ItemPlanProducaoCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value == null ? "Não informado" : value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            c.setForeground(value == null ? Color.RED : table.getForeground());
        }
        return c;
    }
}
