/*
 * Declares four columns, company id, company, series and starting number, in the order
 * NaturezaOperacaoEmpresaTableModel indexes them.
 */
package mentor.gui.frame.dadosbasicos.naturezaoperacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class NaturezaOperacaoEmpresaColumnModel extends StandardColumnModel {

    public NaturezaOperacaoEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Empresa"));
        addColumn(criaColuna(1, 40, true, "Empresa"));
        addColumn(criaColuna(2, 10, true, "Série"));
        addColumn(criaColuna(3, 15, true, "Número Inicial"));
    }
}
