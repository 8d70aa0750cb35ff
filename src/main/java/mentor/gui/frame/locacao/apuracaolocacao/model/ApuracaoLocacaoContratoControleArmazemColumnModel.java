/*
 * Two columns, the identifier and the parent contract assessment, matching indices 0 and 1 of
 * ApuracaoLocacaoContratoControleArmazemTableModel.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoControleArmazemColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoControleArmazemColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Apuracao Locacao Contrato"));
    }
}
