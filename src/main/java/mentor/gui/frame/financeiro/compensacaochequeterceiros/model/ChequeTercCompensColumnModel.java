package mentor.gui.frame.financeiro.compensacaochequeterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class ChequeTercCompensColumnModel extends StandardColumnModel {

    public ChequeTercCompensColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cheque"));
        addColumn(criaColuna(2, 10, true, "Grupo Compensacao"));
        addColumn(criaColuna(3, 10, true, "Data Compensacao"));
        addColumn(criaColuna(4, 10, true, "Tipo Compensacao Ch Terceiros"));
    }
}
