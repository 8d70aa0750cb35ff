/*
 * Defines seven resizable columns for the cooperative event entries, from identifier to
 * "Cooperado". Their indices 0 to 6 match the getValueAt cases of
 * IntegracaoLancamentoCooperadoTableModel; the identifier column is the narrowest.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaolancamentocooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegracaoLancamentoCooperadoColumnModel extends StandardColumnModel {

    public IntegracaoLancamentoCooperadoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Centro Resultado Cont Fin"));
        addColumn(criaColuna(2, 10, true, "Empresa"));
        addColumn(criaColuna(3, 10, true, "Data Cadastro"));
        addColumn(criaColuna(4, 10, true, "Data Atualizacao"));
        addColumn(criaColuna(5, 10, true, "Evento Cooperado"));
        addColumn(criaColuna(6, 10, true, "Cooperado"));
    }
}
