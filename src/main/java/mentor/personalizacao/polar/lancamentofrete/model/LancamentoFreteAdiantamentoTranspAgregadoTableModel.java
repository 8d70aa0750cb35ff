/*
 * Reads each row as a LancamentoFreteAdiantamentoTranspAgregado and shows its advance's
 * identifier, date and title value in three fixed columns. getColumnClass reports Long, Date and
 * Double for them so the grid renders and sorts each by type, and isCellEditable keeps all of them
 * read only.
 */
package mentor.personalizacao.polar.lancamentofrete.model;

import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
import com.touchcomp.basementor.model.vo.LancamentoFreteAdiantamentoTranspAgregado;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The advances to the aggregated carrier discounted in a freight entry, read-only; the value is
 * that of the advance's title.
 */
public class LancamentoFreteAdiantamentoTranspAgregadoTableModel extends StandardTableModel {

    public LancamentoFreteAdiantamentoTranspAgregadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            default:
                // Indexes past 2 fall back to Object, matching the null that getValueAt returns
                // for them.
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AdiantamentoTransportadorAgregado a = ((LancamentoFreteAdiantamentoTranspAgregado) getObject(rowIndex))
                .getAdiantamentoTransportadorAgregado();
        // A link without an advance yields null in every column, so such a row still draws, just
        // empty.
        if (a == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return a.getIdentificador();
            case 1:
                return a.getData();
            case 2:
                // The value is read through the advance's title; an advance with no title shows an
                // empty cell instead of throwing.
                return a.getTitulo() != null ? a.getTitulo().getValor() : null;
            default:
                return null;
        }
    }
}
