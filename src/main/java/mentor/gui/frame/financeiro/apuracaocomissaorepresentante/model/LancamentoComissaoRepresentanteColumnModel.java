/*
 * Declares seven columns, indexes 0 to 6, in the order that
 * LancamentoComissaoRepresentanteTableModel returns them: identifier, assessment, debit or credit,
 * value, registration date, entry date and company.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoComissaoRepresentanteColumnModel extends StandardColumnModel {

    public LancamentoComissaoRepresentanteColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Apuracao Comissao Representante"));
        addColumn(criaColuna(2, 10, true, "Deb Cred"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Data Cadastro"));
        addColumn(criaColuna(5, 10, true, "Data Lancamento"));
        addColumn(criaColuna(6, 10, true, "Empresa"));
    }
}
