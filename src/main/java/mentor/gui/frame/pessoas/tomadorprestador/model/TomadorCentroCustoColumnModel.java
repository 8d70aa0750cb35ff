/*
 * Declares the three columns (id, code and cost-centre name) that read model indexes 0 to 2 of
 * TomadorCentroCustoTableModel.
 */
package mentor.gui.frame.pessoas.tomadorprestador.model;

import mentor.gui.components.table.StandardColumnModel;

public class TomadorCentroCustoColumnModel extends StandardColumnModel {

    public TomadorCentroCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 40, true, "Centro de Custo"));
    }
}
