package mentor.gui.frame.vendas.consultaprecoscustos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsPrecoCustosEstColumnModel extends StandardColumnModel {

    /**
     * The average and total value columns show only when exibirValorCusto is set.
     */
    public ConsPrecoCustosEstColumnModel(boolean exibirValorCusto) {
        addColumn(criaColuna(0, 25, true, "Centro de Estoque"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        if (exibirValorCusto) {
            addColumn(criaColuna(2, 10, true, "Valor Médio"));
            addColumn(criaColuna(3, 10, true, "Valor Total"));
        }
    }
}
