package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class MetasLinhasContColumnModel extends StandardColumnModel {

    public MetasLinhasContColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Plano Conta Gerencial"));
        addColumn(criaColuna(2, 10, true, "Centro Custo"));
        addColumn(criaColuna(3, 10, true, "Meta Controle Gerencial"));
    }
}
