/*
 * Five headers for the per-state account grid, indexed 0 to 4 in the order they are added: state,
 * reduced code, account code, description and a Pesquisar column.
 */
package mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaUfColumnModel extends StandardColumnModel {

    public PlanoContaUfColumnModel() {
        addColumn(criaColuna(0, 5, true, "UF"));
        addColumn(criaColuna(1, 10, true, "Reduzida"));
        addColumn(criaColuna(2, 15, true, "Código"));
        addColumn(criaColuna(3, 40, true, "Descrição"));
        addColumn(criaColuna(4, 10, true, "Pesquisar"));
    }
}
