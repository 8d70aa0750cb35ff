/*
 * Declares the ten columns of the export-values item table, pairing model indexes 0 to 9 with
 * headers in the same order that AlterarValorExportacaoTableModel.getValueAt returns values.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class AlterarValorExportacaoColumnModel extends StandardColumnModel {

    public AlterarValorExportacaoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Produto"));
        addColumn(criaColuna(1, 8, true, "Unidade"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
        // Columns 4 to 6 and 7 to 9 repeat the unit, quantity and unit-value triple of columns 1
        // to 3, for the commercial and then the taxed figures.
        addColumn(criaColuna(4, 8, true, "Un. Comercial"));
        addColumn(criaColuna(5, 10, true, "Qtde. Comercial"));
        addColumn(criaColuna(6, 10, true, "Vr. Unit. Comercial"));
        addColumn(criaColuna(7, 8, true, "Un. Tributada"));
        addColumn(criaColuna(8, 10, true, "Qtde. Tributada"));
        addColumn(criaColuna(9, 10, true, "Vr. Unit. Tributado"));
    }
}
