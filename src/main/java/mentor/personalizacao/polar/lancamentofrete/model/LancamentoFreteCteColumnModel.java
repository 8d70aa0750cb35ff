package mentor.personalizacao.polar.lancamentofrete.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of the freight entry's CT-e, in the order of LancamentoFreteCteTableModel.
 */
public class LancamentoFreteCteColumnModel extends StandardColumnModel {

    public LancamentoFreteCteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Nota"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 30, true, "Fornecedor"));
    }
}
