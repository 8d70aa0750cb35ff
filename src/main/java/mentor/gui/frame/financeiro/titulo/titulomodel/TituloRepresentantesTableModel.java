/*
 * Serves TituloRepresentante rows to a Swing table through one getter per column, with no cell
 * editable. Its five positions match TituloRepresentantesColumnModel. The two numeric columns,
 * percentage and base value, are typed Double so the table renders them as numbers.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of TituloRepresentante, read-only.
 */
public class TituloRepresentantesTableModel extends StandardTableModel {

    public TituloRepresentantesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the five cases in getValueAt and the headers of
        // TituloRepresentantesColumnModel.
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Double for the percentage at position 1 and the base value at position 4. The
        // representative and the title are typed Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Double.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is cast to TituloRepresentante, so a row of any other type raises
        // ClassCastException here.
        TituloRepresentante vo = (TituloRepresentante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPercComissao();
            case 2:
                return vo.getRepresentante();
            case 3:
                return vo.getTitulo();
            case 4:
                return vo.getVrBCComissao();
            default:
                // Positions past 4 give an empty cell.
                return null;
        }
    }
}
