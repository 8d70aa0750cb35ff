package mentor.gui.frame.locacao.contratolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class RepresentanteContratoColumnModel extends StandardColumnModel {

    public RepresentanteContratoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nota Contrato Locacao"));
        addColumn(criaColuna(2, 10, true, "RPS"));
    }
}
