/*
 * Serves Titulo rows to a Swing table with no editable cell. Its seven positions follow the
 * headers of TituloColunModel. Neighbouring positions with the same kind of data share one case
 * label in getColumnClass.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Titles, read-only.
 */
public class TituloTableModel extends StandardTableModel {

    public TituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Position 2, the person, has no case and falls to the default Object. Positions 3 and 4
        // share Date, and 5 and 6 share Double.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 3:
            case 4:
                return Date.class;
            case 5:
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is cast to Titulo, so a row of any other type raises ClassCastException here.
        Titulo t = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                return t.getNumParcTituloEstnota();
            case 2:
                return t.getPessoa();
            case 3:
                return t.getDataEmissao();
            case 4:
                return t.getDataVencimento();
            case 5:
                return t.getValor();
            // The default serves position 6, so any index of 6 or more reads the balance rather
            // than giving an empty cell.
            default:
                return t.getValorSaldo();
        }
    }
}
