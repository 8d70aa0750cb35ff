/*
 * Builds the seven columns, indices 0 to 6, of the contract assessment table; each index matches
 * the value that ApuracaoLocacaoContratoTableModel.getValueAt returns, from the identifier to the
 * net total.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Apuracao Locacao"));
        addColumn(criaColuna(2, 10, true, "Contrato Locacao"));
        addColumn(criaColuna(3, 10, true, "Rps"));
        addColumn(criaColuna(4, 10, true, "Nota Contrato Locacao"));
        addColumn(criaColuna(5, 10, true, "Grupo Apuracao"));
        addColumn(criaColuna(6, 10, true, "Valor Total Liquido"));
    }
}
