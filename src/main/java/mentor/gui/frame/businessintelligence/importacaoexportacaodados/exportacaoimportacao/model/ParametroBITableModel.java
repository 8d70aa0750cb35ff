/*
 * Table model over the ParametroImportacao list that an import listener asks for. Column 0 shows
 * the description and column 2 whether the parameter is required. Column 1 holds the value: it is
 * the only editable cell, and edits are written back into the parameter object itself.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;

/**
 * The parameters of an import listener; the user types the value of each.
 */
public class ParametroBITableModel extends StandardTableModel {

    public ParametroBITableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declaring Boolean for the required column lets the table draw it as a checkbox; the
        // other columns are text.
        return columnIndex == 2 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParametroImportacao p = (ParametroImportacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getDescricao();
            case 1:
                return p.getValor();
            default:
                return p.getObrigatorio();
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // The typed text is stored without conversion, and edits aimed at any other column are
        // dropped.
        if (columnIndex == 1) {
            ((ParametroImportacao) getObject(rowIndex)).setValor((String) value);
        }
    }
}
