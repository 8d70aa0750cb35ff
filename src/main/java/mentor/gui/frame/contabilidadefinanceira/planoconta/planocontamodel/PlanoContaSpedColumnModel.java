/*
 * Lays out the three resizable columns of the SPED account mapping table: a narrow identifier
 * column of width 5, then the account and the SPED account at width 10.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaSpedColumnModel extends StandardColumnModel {

    public PlanoContaSpedColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Plano Conta"));
        addColumn(criaColuna(2, 10, true, "Plano Conta Sped"));
    }
}
