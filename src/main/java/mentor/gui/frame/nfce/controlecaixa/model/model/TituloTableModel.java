/*
 * Exposes a list of Titulo objects as a seven-column, read-only table. Each row is the list
 * element cast to Titulo, and each column index maps to one of its getters. getColumnCount,
 * getColumnClass and getValueAt all use the same 0 to 6 layout as TituloColumnModel.
 */
package mentor.gui.frame.nfce.controlecaixa.model.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of Titulo, read-only.
 */
public class TituloTableModel extends StandardTableModel {

    public TituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases handled in getColumnClass and getValueAt and the number
        // of columns TituloColumnModel declares; a larger count would ask for indexes that only
        // hit the default branches.
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 2 to 5 return related entity objects rather than plain values, so they report
        // Object; column 1 holds the Short flag from getAntecipado.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return Object.class;
            case 6:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast needs every list element to be a Titulo; any other type throws
        // ClassCastException when its row is drawn.
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getAntecipado();
            case 2:
                return vo.getCarteiraCobranca();
            case 3:
                return vo.getMeioPagamento();
            case 4:
                return vo.getCartCobrancaDestino();
            case 5:
                return vo.getLancContAdicDocFinanc();
            case 6:
                return vo.getDataCadastro();
            // An index outside 0 to 6 gives an empty cell instead of an exception.
            default:
                return null;
        }
    }
}
