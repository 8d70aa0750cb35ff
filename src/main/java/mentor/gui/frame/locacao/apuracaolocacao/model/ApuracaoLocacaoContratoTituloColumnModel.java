/*
 * Four columns, contract, client, net value and the generate-title check box, in the index order
 * used by ApuracaoLocacaoContratoTituloTableModel.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoTituloColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoTituloColumnModel() {
        addColumn(criaColuna(0, 20, true, "Contrato"));
        addColumn(criaColuna(1, 30, true, "Cliente"));
        addColumn(criaColuna(2, 10, true, "Valor Líquido"));
        addColumn(criaColuna(3, 5, true, "Gerar Título"));
    }
}
