/*
 * Four columns, identifier, parent contract assessment, contract function and total, whose indices
 * match ApuracaoLocacaoContratoFuncaoTableModel.getValueAt.
 */
package mentor.gui.frame.locacao.apuracaolocacaoindividual.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoFuncaoColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoFuncaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Apuracao Locacao Contrato"));
        addColumn(criaColuna(2, 10, true, "Contrato Locacao Funcao"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
    }
}
