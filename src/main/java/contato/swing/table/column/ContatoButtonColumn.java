/*
 * Puts a button in one column of a table by registering itself as that column's renderer and
 * editor. One button is painted for every row, and a second one serves the cell being edited. A
 * press on the edit button, or a click on a cell the table won't edit, ends in fireAction.
 * fireAction turns the view row into the model row and calls the listener, if one is set.
 */
package contato.swing.table.column;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Shows a button in every row of a table's column; a click on it tells the listener which row
 * (in the model's order) it was.
 */
public class ContatoButtonColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {

    private final JTable table;
    private final int column;
    private final JButton renderButton;
    private final JButton editButton;
    private ContatoButtonColumnListener buttonColumnListener;
    /**
     * Row the edit button stands for; it is set when editing starts and is -1 until the first
     * edit.
     */
    private int editingRow = -1;

    public ContatoButtonColumn(JTable table, int column, String text) {
        this.table = table;
        this.column = column;
        this.renderButton = new JButton(text);
        this.editButton = new JButton(text);
        this.editButton.setFocusPainted(false);
        this.editButton.addActionListener(this);
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        tableColumn.setCellRenderer(this);
        tableColumn.setCellEditor(this);
        // A click on a cell that the model doesn't let edit still reaches the listener.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = ContatoButtonColumn.this.table.rowAtPoint(e.getPoint());
                int col = ContatoButtonColumn.this.table.columnAtPoint(e.getPoint());
                // Editable cells are skipped here because their click goes through the edit
                // button's action, so one click is not reported twice; a disabled table reports
                // nothing.
                if (row >= 0 && col == ContatoButtonColumn.this.column
                        && !ContatoButtonColumn.this.table.isCellEditable(row, col)
                        && ContatoButtonColumn.this.table.isEnabled()) {
                    fireAction(row);
                }
            }
        });
    }

    public void setButtonColumnListener(ContatoButtonColumnListener buttonColumnListener) {
        this.buttonColumnListener = buttonColumnListener;
    }

    public ContatoButtonColumnListener getButtonColumnListener() {
        return buttonColumnListener;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        return renderButton;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        editingRow = row;
        return editButton;
    }

    @Override
    public Object getCellEditorValue() {
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The row is read before editing stops, so the table has left edit mode by the time the
        // listener runs and may change its rows.
        int row = editingRow;
        fireEditingStopped();
        if (row >= 0) {
            fireAction(row);
        }
    }

    private void fireAction(int viewRow) {
        // The row count check drops a row that no longer exists; with a sorter, view row 0 may be
        // model row 4, and the listener gets 4.
        if (buttonColumnListener != null && viewRow < table.getRowCount()) {
            buttonColumnListener.action(table, table.convertRowIndexToModel(viewRow), column);
        }
    }
}
