/*
 * Lays out the two resizable, width-10 columns of the client classification table: the identifier
 * at model index 0 and the classification text at index 1.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesCtbBaixaTitClassClientesColumnModel extends StandardColumnModel {

    public OpcoesCtbBaixaTitClassClientesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Classificação"));
        addColumn(criaColuna(1, 10, true, "Classificação de Clientes"));
    }
}
