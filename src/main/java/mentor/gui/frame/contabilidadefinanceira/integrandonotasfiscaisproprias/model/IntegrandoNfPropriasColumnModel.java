/*
 * Builds the six columns of the own-invoice integration table: selection flag, number, series,
 * issue date, client and posted value. Their index order matches what
 * IntegrandoNfPropriasTableModel reads.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoNfPropriasColumnModel extends StandardColumnModel {

    public IntegrandoNfPropriasColumnModel() {
        addColumn(criaColuna(0, 5, true, "Integrar"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 40, true, "Cliente"));
        addColumn(criaColuna(5, 15, true, "Valor Lançado"));
    }
}
