/*
 * Lists Titulo entities, one per row and read-only, in the columns that
 * TitulosSubstituidosColumnModel defines. Unlike the grid of created titles, the rows here are
 * Titulo objects themselves, not maps.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of Titulo, read-only.
 */
public class TitulosSubstituidosTableModel extends StandardTableModel {

    public TitulosSubstituidosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // The declared classes follow the getters in getValueAt: a Long identifier, the
                // person as a plain object, two dates and two Double amounts.
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each list element must be a Titulo itself; a map row would fail this cast.
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa();
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getDataVencimento();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getValorSaldo();
            default:
                return null;
        }
    }
}
