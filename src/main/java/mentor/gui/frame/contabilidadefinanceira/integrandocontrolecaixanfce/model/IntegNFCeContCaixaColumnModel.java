/*
 * Builds the four columns of the NFC-e cash-control table: identifier, opening date, closing date
 * and realized value. Their index order matches what IntegNFCeContCaixaTableModel reads.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocontrolecaixanfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegNFCeContCaixaColumnModel extends StandardColumnModel {

    public IntegNFCeContCaixaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Abertura"));
        addColumn(criaColuna(2, 10, true, "Data Fechamento"));
        addColumn(criaColuna(3, 10, true, "Realizado"));
    }
}
