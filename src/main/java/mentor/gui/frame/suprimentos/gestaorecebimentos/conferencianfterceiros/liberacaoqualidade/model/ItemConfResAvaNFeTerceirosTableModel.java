/*
 * Reads each ConfNFTercResAvaItens as one read-only row of product identifier, product name, total
 * quantity and conferred quantity, with each column typed through the types array.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import com.touchcomp.basementor.model.vo.ConfNFTercResAvaItens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The summary of the quality check, one product a row; read-only.
 */
public class ItemConfResAvaNFeTerceirosTableModel extends StandardTableModel {

    /**
     * Indexed by column, so an index outside 0 to 3 throws.
     */
    private final Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class};

    public ItemConfResAvaNFeTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        ConfNFTercResAvaItens res = (ConfNFTercResAvaItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A summary row with no product shows an empty identifier and name instead of
                // failing.
                return res.getProduto() != null ? res.getProduto().getIdentificador() : null;
            case 1:
                return res.getProduto() != null ? res.getProduto().getNome() : null;
            case 2:
                return res.getQuantidadeTotal();
            default:
                // Column 3 and any other index fall here and return the conferred quantity.
                return res.getQuantidadeConferida();
        }
    }
}
