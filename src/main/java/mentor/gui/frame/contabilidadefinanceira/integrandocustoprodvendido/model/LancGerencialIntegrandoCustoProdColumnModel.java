package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancGerencialIntegrandoCustoProdColumnModel extends StandardColumnModel {

    public LancGerencialIntegrandoCustoProdColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
    }
}
