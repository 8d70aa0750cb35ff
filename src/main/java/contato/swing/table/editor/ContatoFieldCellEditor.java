/*
 * Edits a table cell in a given text field. When editing starts, the cell's value goes into the
 * field through the setter of the field's type; when it stops, the table reads back a Double,
 * Short, Integer, Long or Date, or the plain text for any other field. A value of the wrong type,
 * such as a String in a Double field, is shown as empty.
 */
package contato.swing.table.editor;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoValueTextField;

import java.awt.Component;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Table cell editor over one of the program's text fields: a typed field hands the model its
 * value (a Double, a Date...) rather than its text.
 */
public class ContatoFieldCellEditor extends DefaultCellEditor {

    private final JTextField field;

    public ContatoFieldCellEditor(JTextField field) {
        super(field);
        this.field = field;
        // Editing begins on a single click rather than the double click a text field's editor
        // otherwise needs.
        setClickCountToStart(1);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (field instanceof ContatoDoubleTextField) {
            ((ContatoDoubleTextField) field).setDouble(value instanceof Number ? (Number) value : null);
        } else if (field instanceof ContatoShortTextField) {
            ((ContatoShortTextField) field).setShort(value instanceof Number ? (Number) value : null);
        } else if (field instanceof ContatoIntegerTextField) {
            ((ContatoIntegerTextField) field).setInteger(value instanceof Number ? (Number) value : null);
        } else if (field instanceof ContatoLongTextField) {
            ((ContatoLongTextField) field).setLong(value instanceof Number ? (Number) value : null);
        } else if (field instanceof ContatoDateTextField) {
            ((ContatoDateTextField) field).setCurrentDate(value instanceof Date ? (Date) value : null);
        } else {
            field.setText(value == null ? "" : value.toString());
        }
        // Selection waits until the table has placed the field, so typing replaces the old value.
        SwingUtilities.invokeLater(field::selectAll);
        return field;
    }

    @Override
    public Object getCellEditorValue() {
        if (field instanceof ContatoDoubleTextField) {
            return ((ContatoDoubleTextField) field).getDouble();
        } else if (field instanceof ContatoShortTextField) {
            return ((ContatoShortTextField) field).getShort();
        } else if (field instanceof ContatoIntegerTextField) {
            return ((ContatoIntegerTextField) field).getInteger();
        } else if (field instanceof ContatoLongTextField) {
            return ((ContatoLongTextField) field).getLong();
        } else if (field instanceof ContatoDateTextField) {
            return ((ContatoDateTextField) field).getCurrentDate();
        }
        // Reached for a plain JTextField or any other kind of field; the cell gets the String as
        // typed.
        return field.getText();
    }

    @Override
    public boolean stopCellEditing() {
        // The text is committed before super fires editingStopped, during which the table reads
        // getCellEditorValue; a text that doesn't parse therefore gives the field's last good
        // value.
        if (field instanceof ContatoValueTextField) {
            ((ContatoValueTextField) field).commitText();
        }
        return super.stopCellEditing();
    }
}
