/*
 * Builds six headers and widths for the service-order table. Indexes 0 to 5 line up with the
 * values OrdemServicoTableModel returns: id, code, issue date, product, colour and planned
 * quantity.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the production service orders of a packaging, in OrdemServicoTableModel's order.
 */
public class OrdemServicoColumnModel extends StandardColumnModel {

    public OrdemServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. OS"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 15, true, "Data Emissão"));
        addColumn(criaColuna(3, 40, true, "Produto"));
        addColumn(criaColuna(4, 20, true, "Cor"));
        addColumn(criaColuna(5, 15, true, "Qtd. Prevista"));
    }
}
