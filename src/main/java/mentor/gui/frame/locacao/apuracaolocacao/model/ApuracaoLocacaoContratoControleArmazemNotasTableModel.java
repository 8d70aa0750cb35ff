/*
 * Read-only one-column model that shows each row as it is: getValueAt returns the whole row object
 * for any column, and getColumnClass reports Object. The table therefore renders each note with
 * its default renderer for Object, which uses the object's string form.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The notes of a warehouse control of a contract's assessment, read-only.
 */
public class ApuracaoLocacaoContratoControleArmazemNotasTableModel extends StandardTableModel {

    public ApuracaoLocacaoContratoControleArmazemNotasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getObject(rowIndex);
    }
}
