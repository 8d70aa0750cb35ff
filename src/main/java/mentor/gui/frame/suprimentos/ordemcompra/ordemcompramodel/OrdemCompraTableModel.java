/*
 * Turns each OrdemCompra of the list into one row of five read-only columns, typed by the types
 * array and matched index for index with OrdemCompraColumnModel.
 */
package mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel;

import com.touchcomp.basementor.model.vo.OrdemCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Purchase orders; read-only.
 */
public class OrdemCompraTableModel extends StandardTableModel {

    /**
     * Date for column 1 lets the table render the issue date as a date rather than as text.
     */
    private final Class[] types = new Class[]{Long.class, Date.class, Long.class, String.class, Double.class};

    public OrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        OrdemCompra o = (OrdemCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return o.getIdentificador();
            case 1:
                return o.getDataEmissao();
            case 2:
                // With no billing unit the unit id is null; the supplier name also needs the
                // unit's person, and is null without it.
                return o.getUnidadeFatFornecedor() != null ? o.getUnidadeFatFornecedor().getIdentificador() : null;
            case 3:
                return o.getUnidadeFatFornecedor() != null && o.getUnidadeFatFornecedor().getPessoa() != null
                        ? o.getUnidadeFatFornecedor().getPessoa().getNome() : null;
            default:
                // Index 4, and any higher one, gives the total value.
                return o.getValorTotal();
        }
    }
}
