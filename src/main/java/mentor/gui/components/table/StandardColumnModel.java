/*
 * Builds table columns for subclasses: a plain column with its header, width and resize flag, or
 * one edited through a given text field. A decimal field also gets a right-aligned renderer that
 * shows numbers with that field's count of decimals, in pt-BR form.
 */
package mentor.gui.components.table;

import contato.swing.ContatoDoubleTextField;
import contato.swing.table.editor.ContatoFieldCellEditor;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model of the program's tables; subclasses add the columns made by criaColuna.
 */
public class StandardColumnModel extends DefaultTableColumnModel {

    /**
     * A column showing the model's column modelIndex under the given header.
     */
    public TableColumn criaColuna(int modelIndex, int width, boolean resizable, String header) {
        // The width given becomes the column's starting width.
        TableColumn column = new TableColumn(modelIndex, width);
        column.setHeaderValue(header);
        column.setResizable(resizable);
        return column;
    }

    /**
     * A column edited through the given field; a decimal field also shows the values with its
     * number of decimals.
     */
    public TableColumn criaColuna(int modelIndex, int width, boolean resizable, String header, JTextField editor) {
        TableColumn column = criaColuna(modelIndex, width, resizable, header);
        column.setCellEditor(new ContatoFieldCellEditor(editor));
        // Only a decimal field gets a renderer; other fields leave the column to the table's
        // default rendering.
        if (editor instanceof ContatoDoubleTextField) {
            column.setCellRenderer(new DecimalRenderer(((ContatoDoubleTextField) editor).getCasasDecimais()));
        }
        return column;
    }

    private static class DecimalRenderer extends DefaultTableCellRenderer {

        private final DecimalFormat format;

        DecimalRenderer(int casasDecimais) {
            // pt-BR symbols group thousands with a dot and use a comma for decimals.
            format = new DecimalFormat("#,##0", new DecimalFormatSymbols(new Locale("pt", "BR")));
            // Equal minimum and maximum fix the count of decimals: with 2, 1234.5 shows as
            // 1.234,50 and 3.14159 as 3,14.
            format.setMinimumFractionDigits(casasDecimais);
            format.setMaximumFractionDigits(casasDecimais);
            setHorizontalAlignment(SwingConstants.RIGHT);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Values that are not numbers, null included, are shown unformatted.
            Object shown = value instanceof Number ? format.format(value) : value;
            return super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
        }
    }
}
