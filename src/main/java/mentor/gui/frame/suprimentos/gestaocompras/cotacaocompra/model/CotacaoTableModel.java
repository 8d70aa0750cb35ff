/*
 * Turns each CotacaoCompra row into six cells: the identifier, the quotation date, the planned
 * finish date, the situation and the buyer as text, and whether the quotation is closed.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.CotacaoCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Purchase quotations found by the search; read-only.
 */
public class CotacaoTableModel extends StandardTableModel {

    /**
     * Indexed by column, so its order must follow getValueAt: a Long, two Dates, two Strings and a
     * Boolean.
     */
    private final Class[] types = new Class[]{Long.class, Date.class, Date.class, String.class, String.class, Boolean.class};

    public CotacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CotacaoCompra c = (CotacaoCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                return c.getDataCotacaoCompra();
            case 2:
                return c.getDataPrevFinalizacao();
            case 3:
                return c.getSituacaoCotacaoCompra() != null ? c.getSituacaoCotacaoCompra().toString() : null;
            case 4:
                return c.getUsuarioComprador() != null ? c.getUsuarioComprador().toString() : null;
            default:
                // A quotation is closed only when fechada is exactly 1; a null value or 0 gives
                // false.
                return c.getFechada() != null && c.getFechada() == 1;
        }
    }
}
