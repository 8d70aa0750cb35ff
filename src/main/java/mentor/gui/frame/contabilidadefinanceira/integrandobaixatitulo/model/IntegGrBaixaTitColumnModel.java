/*
 * Builds the five columns of the settlement-group integration table. Their index order matches
 * what IntegGrBaixaTitTableModel reads: the selection flag, then group, liquidation date, value
 * account and posted value.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegGrBaixaTitColumnModel extends StandardColumnModel {

    public IntegGrBaixaTitColumnModel() {
        addColumn(criaColuna(0, 5, true, "Integrar"));
        addColumn(criaColuna(1, 10, true, "Grupo"));
        addColumn(criaColuna(2, 10, true, "Data Liquidação"));
        addColumn(criaColuna(3, 30, true, "Conta de Valores"));
        addColumn(criaColuna(4, 15, true, "Valor Lançado"));
    }
}
