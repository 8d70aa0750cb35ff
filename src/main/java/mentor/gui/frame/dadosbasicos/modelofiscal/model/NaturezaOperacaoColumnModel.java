/*
 * Declares the operation-nature table's three columns, id, description and active flag, in the
 * order NaturezaOperacaoTableModel indexes them.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class NaturezaOperacaoColumnModel extends StandardColumnModel {

    public NaturezaOperacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Natureza"));
        addColumn(criaColuna(1, 10, true, "Natureza de Operação"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
