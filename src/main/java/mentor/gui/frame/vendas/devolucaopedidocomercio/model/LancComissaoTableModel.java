/*
 * Shows DevolucaoPedComercioLancComissao rows by reading the LancamentoComissaoRepresentante each
 * one links to; every cell is read only.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.DevolucaoPedComercioLancComissao;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The commission reversal entries made by the return.
 */
public class LancComissaoTableModel extends StandardTableModel {

    /**
     * The Date class for the entry date lets the table render that column as a date.
     */
    private final Class[] types = new Class[]{
        Long.class, Date.class, String.class, Double.class
    };

    public LancComissaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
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
        // Each row is the link object, and every cell comes from the entry it holds.
        LancamentoComissaoRepresentante vo = ((DevolucaoPedComercioLancComissao) getObject(rowIndex)).getLancamentoComissaoRepresentante();
        // A link with no entry shows a blank row instead of failing.
        if (vo == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataLancamento();
            case 2:
                // The representative is shown by its toString, empty when none is set.
                return vo.getRepresentante() != null ? vo.getRepresentante().toString() : null;
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }
}
