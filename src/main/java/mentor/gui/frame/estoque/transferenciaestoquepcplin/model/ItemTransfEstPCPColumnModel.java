/*
 * Lays out three columns, origin stock centre, destination stock centre and transfer, in the order
 * ItemTransfEstPCPTableModel.getValueAt reads them.
 */
package mentor.gui.frame.estoque.transferenciaestoquepcplin.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemTransfEstPCPTableModel.
 */
public class ItemTransfEstPCPColumnModel extends StandardColumnModel {

    public ItemTransfEstPCPColumnModel() {
        addColumn(criaColuna(0, 25, true, "Centro Estoque Origem"));
        addColumn(criaColuna(1, 25, true, "Centro Estoque Destino"));
        addColumn(criaColuna(2, 10, true, "Transferência"));
    }
}
