/*
 * Extends JTable so a screen can work with the row objects of a ContatoTableModel instead of cell
 * values: it adds, removes, moves and returns them, converting between view and model indexes
 * through the row sorter. Renderers and field editors for numbers and dates are installed at
 * construction, and key, focus and Tab handlers let Insert add rows, select the first cell on
 * focus and leave the table after the last cell. The editable flag gates every cell edit, most row
 * changes end the edit in progress first, and parandoEdicao keeps editingStopped from running
 * again while a value is being handed to the model.
 */
package contato.swing;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.swing.table.editor.ContatoFieldCellEditor;
import contato.swing.table.model.ContatoTableModel;
import contato.swing.table.sorter.ContatoTableRowSorter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table of the program's screens, over a model that holds one object a row (a
 * StandardTableModel): it adds, removes, returns and selects those objects, edits numbers and
 * dates in the program's format, and lets the toolbar make its cells editable or not.
 */
public class ContatoTable extends JTable implements ContatoControllerComponent, ContatoClearComponent {

    /**
     * A screen that adds rows to a table when the user presses Insert in it.
     */
    public interface AddObjectsToTableKeyEvent {

        void addObjects();
    }

    /**
     * Cleared by setEditable(false) or setReadOnly; while false no cell can be edited, whatever
     * the model allows.
     */
    private boolean editable = true;
    /**
     * Only stored and returned by this class.
     */
    private boolean exibirTotalizadores;
    /**
     * When true, Tab on the last cell, or in a table with no rows, moves focus out of the table.
     */
    private boolean getOutTableLastCell = true;
    /**
     * When true, gaining focus with no row selected selects cell 0,0.
     */
    private boolean processFocusFirstCell = true;
    /**
     * Insert calls addObjectsToTable only when this is true and a handler has been set; both are
     * off by default.
     */
    private boolean autoKeyEventListener;
    private AddObjectsToTableKeyEvent addObjectsToTable;
    /**
     * Becomes true at the end of the constructor, so setColumnModel calls made while the table is
     * being built keep columns auto-created from the model.
     */
    private boolean construida;
    /**
     * True while editingStopped is handing the editor's value to the model; stopEditing and
     * editingStopped both skip nested stops meanwhile.
     */
    private boolean parandoEdicao;

    public ContatoTable() {
        this(false, null);
    }

    public ContatoTable(boolean exibirTotalizadores, TableModel model) {
        super();
        this.exibirTotalizadores = exibirTotalizadores;
        // Marks the table as writable under the controller interface's access key; setReadOnly
        // switches it to read-only.
        putClientProperty(ACCESS, READ_WRITE);
        // Swing's JTable property that stops the edit when focus leaves the table, so a typed
        // value reaches the model.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        initDefaults();
        initListeners();
        if (model != null) {
            setModel(model);
        }
        // Set last, after the constructor's model and its columns are in place.
        construida = true;
    }

    /**
     * Timestamp gets its own renderer and editor so its cells show and edit the time too; the Date
     * ones would drop it.
     */
    private void initDefaults() {
        setDefaultRenderer(Double.class, new FormatRenderer(SwingConstants.RIGHT));
        setDefaultRenderer(Float.class, new FormatRenderer(SwingConstants.RIGHT));
        setDefaultRenderer(Date.class, new FormatRenderer(SwingConstants.CENTER));
        setDefaultRenderer(Timestamp.class, new FormatRenderer(SwingConstants.CENTER));
        setDefaultEditor(Double.class, new ContatoFieldCellEditor(new ContatoDoubleTextField()));
        setDefaultEditor(Long.class, new ContatoFieldCellEditor(new ContatoLongTextField()));
        setDefaultEditor(Integer.class, new ContatoFieldCellEditor(new ContatoIntegerTextField()));
        setDefaultEditor(Short.class, new ContatoFieldCellEditor(new ContatoShortTextField()));
        setDefaultEditor(Date.class, new ContatoFieldCellEditor(new ContatoDateTextField()));
        setDefaultEditor(Timestamp.class, new ContatoFieldCellEditor(new ContatoDateTimeTextField()));
    }

    private void initListeners() {
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // The key is consumed only when a handler ran, so otherwise Insert keeps its
                // normal processing.
                if (autoKeyEventListener && addObjectsToTable != null && e.getKeyCode() == KeyEvent.VK_INSERT) {
                    addObjectsToTable.addObjects();
                    e.consume();
                }
            }
        });
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Only when nothing is selected, so coming back to the table keeps the user's row.
                if (processFocusFirstCell && getRowCount() > 0 && getColumnCount() > 0 && getSelectedRow() < 0) {
                    changeSelection(0, 0, false, false);
                }
            }
        });
        // Tab on the last cell leaves the table instead of going back to its first cell.
        final Object tabAction = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        // Wraps the Tab action the look and feel binds to the table; if no action is bound, Tab
        // keeps its default behaviour.
        final javax.swing.Action nextCell = tabAction == null ? null : getActionMap().get(tabAction);
        if (nextCell != null) {
            getActionMap().put(tabAction, new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Example: in a table of 3 rows and 4 columns, the selection at row 2, column
                    // 3 counts as last.
                    boolean last = getSelectedRow() == getRowCount() - 1 && getSelectedColumn() == getColumnCount() - 1;
                    if (getOutTableLastCell && (last || getRowCount() == 0)) {
                        // The edit is committed before focus leaves, so the typed value reaches
                        // the model.
                        if (isEditing()) {
                            getCellEditor().stopCellEditing();
                        }
                        transferFocus();
                    } else {
                        // Any other cell moves on with the original Tab action.
                        nextCell.actionPerformed(e);
                    }
                }
            });
        }
    }

    @Override
    public void setModel(TableModel model) {
        // With auto-create on, JTable.setModel installs a plain row sorter; it is replaced here by
        // the program's sorter for the new model.
        super.setModel(model);
        if (getAutoCreateRowSorter() && model != null) {
            setRowSorter(new ContatoTableRowSorter(model));
        }
    }

    @Override
    public void setColumnModel(TableColumnModel columnModel) {
        super.setColumnModel(columnModel);
        // The columns given by a screen stay; a new table model must not replace them.
        if (construida) {
            setAutoCreateColumnsFromModel(false);
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Both the table's flag and the model must allow the edit.
        return editable && super.isCellEditable(row, column);
    }

    /**
     * Whether the cells that the model lets edit can be edited; the toolbar turns this off while
     * browsing.
     */
    public void setEditable(boolean editable) {
        // A running edit is cancelled, not committed, so its typed value is dropped when editing
        // is turned off.
        if (!editable && isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Throws IllegalStateException for any other model; the row methods that add, remove or fetch
     * one object depend on it.
     */
    private ContatoTableModel getContatoModel() {
        if (getModel() instanceof ContatoTableModel) {
            return (ContatoTableModel) getModel();
        }
        throw new IllegalStateException("A tabela não tem um modelo de objetos.");
    }

    private void stopEditing() {
        // Skipped while editingStopped is already handing on a value, such as when setValueAt
        // calls addRows.
        if (isEditing() && !parandoEdicao) {
            getCellEditor().stopCellEditing();
        }
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        // The value that the editor hands on to setValueAt may save and refill the rows (addRows)
        // or ask the user, while the table is still editing: a stop meanwhile (the refill's, or
        // the focus leaving for the dialog) has nothing more to hand on.
        if (parandoEdicao) {
            return;
        }
        // Cleared in finally, so an exception from setValueAt does not leave the table ignoring
        // every later stop.
        parandoEdicao = true;
        try {
            super.editingStopped(e);
        } finally {
            parandoEdicao = false;
        }
    }

    public void addRow(Object object) {
        // Each row change first commits the edit, so the editor's value is not written into a row
        // that moved or was removed.
        stopEditing();
        getContatoModel().addRow(object);
    }

    public void addRows(List objects, boolean append) {
        stopEditing();
        getContatoModel().addRows(objects, append);
    }

    public void removeRow(Object object) {
        stopEditing();
        getContatoModel().removeRow(object);
    }

    public void removeRow(int row) {
        stopEditing();
        getContatoModel().removeRow(row);
    }

    /**
     * The objects of the rows, in the model's order; empty for a model that holds none.
     */
    public List getObjects() {
        // Unlike getObject, this does not throw for another model; it returns a new empty list.
        if (getModel() instanceof ContatoTableModel) {
            return ((ContatoTableModel) getModel()).getObjects();
        }
        return new ArrayList();
    }

    /**
     * The object of a row, given in the model's order.
     */
    public Object getObject(int modelRow) {
        // Takes a model index: a view row must pass through convertRowIndexToModel first, as
        // getSelectedObject does, or a sorted table returns another row's object.
        return getContatoModel().getObject(modelRow);
    }

    public Object getSelectedObject() {
        int row = getSelectedRow();
        // Null when nothing is selected or the model does not hold objects.
        if (row < 0 || !(getModel() instanceof ContatoTableModel)) {
            return null;
        }
        return getObject(convertRowIndexToModel(row));
    }

    public List getSelectedObjects() {
        List selected = new ArrayList();
        if (getModel() instanceof ContatoTableModel) {
            // Each selected view row is mapped to its model row, in the order JTable reports the
            // selection.
            for (int row : getSelectedRows()) {
                selected.add(getObject(convertRowIndexToModel(row)));
            }
        }
        return selected;
    }

    public void setSelectRows(int first, int last) {
        // A bad range of view rows is ignored without error; example: with 5 rows, (3, 5) does
        // nothing because row 5 does not exist.
        if (first >= 0 && last >= first && last < getRowCount()) {
            setRowSelectionInterval(first, last);
            scrollRectToVisible(getCellRect(first, 0, true));
        }
    }

    /**
     * Removes the selected rows after the user agrees.
     */
    public void deleteSelectedRowsFromStandardTableModel() {
        deleteSelectedRowsFromStandardTableModel(false);
    }

    /**
     * Removes the selected rows; unless told not to ask, only after the user agrees.
     */
    public void deleteSelectedRowsFromStandardTableModel(boolean semConfirmar) {
        int[] rows = getSelectedRows();
        if (rows.length == 0) {
            return;
        }
        // Any answer other than 0 counts as a refusal and removes nothing.
        if (!semConfirmar && ContatoDialogsHelper.showQuestion("Deseja remover os registros selecionados?") != 0) {
            return;
        }
        // Cancelled first, so the editor does not write into a row that is about to be removed.
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        List<Integer> modelRows = new ArrayList<>();
        for (int row : rows) {
            modelRows.add(convertRowIndexToModel(row));
        }
        // Removing from the highest model index down keeps the lower indexes valid; example: for
        // model rows 2 and 5, removing 2 first would shift the old row 5 to 4.
        Collections.sort(modelRows, Collections.reverseOrder());
        ContatoTableModel model = getContatoModel();
        for (Integer row : modelRows) {
            model.removeRow(row.intValue());
        }
        clearSelection();
    }

    public void moveUpSelectedRow() {
        moveSelectedRow(-1);
    }

    public void moveDownSelectedRow() {
        moveSelectedRow(1);
    }

    /**
     * The step is -1 to move up or +1 to move down, counted in model order; the swap is done on
     * the list getObjects returns, and the model then fires a data change.
     */
    private void moveSelectedRow(int step) {
        int row = getSelectedRow();
        if (row < 0) {
            return;
        }
        stopEditing();
        int from = convertRowIndexToModel(row);
        int to = from + step;
        List objects = getObjects();
        // Example: the first model row moving up gives -1, and nothing changes.
        if (to < 0 || to >= objects.size()) {
            return;
        }
        Collections.swap(objects, from, to);
        getContatoModel().fireTableDataChanged();
        // The moved row is reselected at its new view position, which a sorter may place
        // elsewhere.
        int view = convertRowIndexToView(to);
        setSelectRows(view, view);
    }

    /**
     * Sum of the numbers of a column of the model, over every row.
     */
    public Double getValorTotalFromColumn(int column) {
        // Sums over every model row, including rows a filter hides from view; null and non-number
        // cells are skipped, and an empty model gives 0.0.
        double total = 0;
        TableModel model = getModel();
        for (int row = 0; row < model.getRowCount(); row++) {
            Object value = model.getValueAt(row, column);
            if (value instanceof Number) {
                total += ((Number) value).doubleValue();
            }
        }
        return total;
    }

    public void clearTable() {
        // The edit is cancelled, not saved; a model that does not hold objects is left as it is.
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        if (getModel() instanceof ContatoTableModel) {
            ((ContatoTableModel) getModel()).clear();
        }
    }

    @Override
    public void clear() {
        clearTable();
    }

    /**
     * The button removes the table's selected rows.
     */
    public void addRemoveButton(ContatoButton button) {
        // Goes through the one-argument removal, so the user is asked before anything is removed.
        button.addActionListener(e -> deleteSelectedRowsFromStandardTableModel());
    }

    public void setAddObjectsToTable(AddObjectsToTableKeyEvent addObjectsToTable) {
        this.addObjectsToTable = addObjectsToTable;
    }

    public void setAutoKeyEventListener(boolean autoKeyEventListener) {
        this.autoKeyEventListener = autoKeyEventListener;
    }

    public void setExibirTotalizadores(boolean exibirTotalizadores) {
        this.exibirTotalizadores = exibirTotalizadores;
    }

    public boolean isExibirTotalizadores() {
        return exibirTotalizadores;
    }

    public void setGetOutTableLastCell(boolean getOutTableLastCell) {
        this.getOutTableLastCell = getOutTableLastCell;
    }

    public void setProcessFocusFirstCell(boolean processFocusFirstCell) {
        this.processFocusFirstCell = processFocusFirstCell;
    }

    @Override
    public void setReadOnly() {
        // Marks the access key read-only and also stops cell editing, cancelling any edit in
        // progress.
        putClientProperty(ACCESS, READ_ONLY);
        setEditable(false);
    }

    /**
     * Shows decimals with a decimal comma and two places, and dates as dd/MM/yyyy (with the time
     * when it is a timestamp).
     */
    private static class FormatRenderer extends DefaultTableCellRenderer {

        FormatRenderer(int alignment) {
            setHorizontalAlignment(alignment);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Any other value is passed to the default renderer unchanged.
            Object shown = value;
            if (value instanceof Double || value instanceof Float) {
                // Brazilian Portuguese symbols: 1234.5 shows as 1.234,50.
                shown = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(value);
            } else if (value instanceof Timestamp) {
                // Timestamp is tested before Date because it is a Date subclass; in the other
                // order the time would be dropped.
                shown = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format((Date) value);
            } else if (value instanceof Date) {
                shown = new SimpleDateFormat("dd/MM/yyyy").format((Date) value);
            }
            return super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
        }
    }
}
