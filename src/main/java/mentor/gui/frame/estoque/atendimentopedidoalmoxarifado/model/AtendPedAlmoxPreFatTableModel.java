/*
 * Shows the pre-invoicings linked to an attendance group in five columns, none of them editable.
 * Each row is a group link; getValueAt steps from it to its PreFaturamentoNF and reads the
 * identifier, issue date, client unit, nature of operation and own invoice, the last three by
 * toString. The types array sets both the column count and each column's class.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmoxPreFatTransf;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The pre-invoicings (NF transfers) of an attendance group, read only.
 */
public class AtendPedAlmoxPreFatTableModel extends StandardTableModel {

    /**
     * The array length is the column count, so a new column needs its class here and a matching
     * case in getValueAt.
     */
    private final Class[] types = new Class[]{
        Long.class, Date.class, String.class, String.class, String.class
    };

    public AtendPedAlmoxPreFatTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each link must carry a PreFaturamentoNF, because the getters below are called on it
        // without a null check.
        PreFaturamentoNF p = ((GrupoAtendPedidoAlmoxPreFatTransf) getObject(rowIndex)).getPreFaturamentoNF();
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getDataEmissao();
            case 2:
                return p.getUnidadeFatCliente() != null ? p.getUnidadeFatCliente().toString() : null;
            case 3:
                return p.getNaturezaOperacao() != null ? p.getNaturezaOperacao().toString() : null;
            case 4:
                // The cell is empty when no own invoice is linked to the pre-invoicing.
                return p.getNotaFiscalPropria() != null ? p.getNotaFiscalPropria().toString() : null;
            default:
                return null;
        }
    }
}
