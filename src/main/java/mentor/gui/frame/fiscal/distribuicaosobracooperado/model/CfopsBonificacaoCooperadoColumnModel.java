/*
 * Builds the code and description columns, matching the two cells CfopsBonificacaoTableModel
 * returns.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class CfopsBonificacaoCooperadoColumnModel extends StandardColumnModel {

    public CfopsBonificacaoCooperadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
    }
}
