package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the balances by stock centre, in SaldoEstCentroEstTableModel's order.
 */
public class SaldoEstCentroEstColunmModel extends StandardColumnModel {

    public SaldoEstCentroEstColunmModel() {
        addColumn(criaColuna(0, 40, true, "Centro de Estoque"));
        addColumn(criaColuna(1, 25, true, "Cor"));
        addColumn(criaColuna(2, 15, true, "Quantidade"));
    }
}
