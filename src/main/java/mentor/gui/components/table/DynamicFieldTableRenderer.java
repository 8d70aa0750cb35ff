package mentor.gui.components.table;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that shows each row's value in the format of its class (getClazz): decimals
 * with a decimal comma, dates as dd/MM/yyyy, with the time when useDateTime says so, yes/no.
 */
public abstract class DynamicFieldTableRenderer extends DefaultTableCellRenderer {

    public abstract String getClazz(Object rowObject);

    public abstract boolean useDateTime(Object rowObject);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Object rowObject = table instanceof ContatoTable ? ((ContatoTable) table).getObject(table.convertRowIndexToModel(row)) : null;
        Object shown = value;
        if (value instanceof Double || value instanceof Float || value instanceof java.math.BigDecimal) {
            shown = new DecimalFormat("#,##0.00##", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(value);
        } else if (value instanceof Date) {
            shown = new SimpleDateFormat(useDateTime(rowObject) ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy").format((Date) value);
        } else if (value instanceof Boolean) {
            shown = ((Boolean) value) ? "Sim" : "Não";
        }
        return super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
    }
}
