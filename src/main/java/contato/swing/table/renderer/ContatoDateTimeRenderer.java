/*
 * Centred table cell renderer that formats a Date cell as day/month/year with the time and passes
 * any other value, null included, to the default renderer unchanged.
 */
package contato.swing.table.renderer;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date with its time, as dd/MM/yyyy HH:mm:ss.
 */
public class ContatoDateTimeRenderer extends DefaultTableCellRenderer {

    public ContatoDateTimeRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The pattern uses HH, so afternoon hours show on the 24-hour clock, 2 p.m. as 14.
        Object shown = value instanceof Date ? new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format((Date) value) : value;
        return super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
    }
}
