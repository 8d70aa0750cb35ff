/*
 * Five columns, indexed 0 to 4: identifier, issue date, billing unit id, supplier name and total,
 * in the order OrdemCompraTableModel returns them.
 */
package mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of OrdemCompraTableModel.
 */
public class OrdemCompraColumnModel extends StandardColumnModel {

    public OrdemCompraColumnModel() {
        addColumn(criaColuna(0, 8, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 8, true, "Id. Unidade"));
        addColumn(criaColuna(3, 35, true, "Fornecedor"));
        addColumn(criaColuna(4, 12, true, "Valor Total"));
    }
}
