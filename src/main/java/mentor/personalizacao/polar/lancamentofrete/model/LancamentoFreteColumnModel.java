/*
 * Builds the seven headers of the route's orders grid; each index given to criaColuna must match
 * the column LancamentoFreteTableModel fills.
 */
package mentor.personalizacao.polar.lancamentofrete.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of the route's orders, in the order of LancamentoFreteTableModel.
 */
public class LancamentoFreteColumnModel extends StandardColumnModel {

    public LancamentoFreteColumnModel() {
        // Keep the indexes contiguous from 0 to 6 so each header sits over the value of the same
        // position.
        addColumn(criaColuna(0, 10, true, "Pedido"));
        addColumn(criaColuna(1, 10, true, "Nr. Ped. Cliente"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 10, true, "Previsão Saída"));
        addColumn(criaColuna(4, 30, true, "Cliente"));
        addColumn(criaColuna(5, 10, true, "Nota Fiscal"));
        addColumn(criaColuna(6, 10, true, "Valor Total"));
    }
}
