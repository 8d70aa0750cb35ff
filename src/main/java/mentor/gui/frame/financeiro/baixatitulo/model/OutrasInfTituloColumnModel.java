/*
 * Sets up the fourteen columns of a table of a title's other amounts, such as monetary updates,
 * rebates, IOF, bank charges, taxes and notary and card fees. Each column is created with its
 * index, from 0 to 13, and one header. The table model used with it must return its values in the
 * same index order.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class OutrasInfTituloColumnModel extends StandardColumnModel {

    public OutrasInfTituloColumnModel() {
        // Only the first column, the document, gets 15 as its second argument; every other column
        // gets 10.
        addColumn(criaColuna(0, 15, true, "Documento"));
        addColumn(criaColuna(1, 10, true, "At. Mon. Paga"));
        addColumn(criaColuna(2, 10, true, "At. Mon. Recebida"));
        addColumn(criaColuna(3, 10, true, "Abatimento"));
        addColumn(criaColuna(4, 10, true, "IOF Pago"));
        addColumn(criaColuna(5, 10, true, "IOF Recebido"));
        addColumn(criaColuna(6, 10, true, "Desp. Banc. Paga"));
        addColumn(criaColuna(7, 10, true, "Desp. Banc. Recebida"));
        addColumn(criaColuna(8, 10, true, "Cofins"));
        addColumn(criaColuna(9, 10, true, "Contrib. Social"));
        addColumn(criaColuna(10, 10, true, "Valor Adicional"));
        addColumn(criaColuna(11, 10, true, "Cartório Pago"));
        addColumn(criaColuna(12, 10, true, "Cartório Recebido"));
        addColumn(criaColuna(13, 10, true, "Taxa Cartão"));
    }
}
