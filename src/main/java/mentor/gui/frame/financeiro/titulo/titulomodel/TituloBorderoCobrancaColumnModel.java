/*
 * Builds the seven columns of a collection bordero item table: identifier, title, bordero, charged
 * value, remittance flag, release item and bank account. They are in the order
 * TituloBorderoCobrancaTableModel reads them.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloBorderoCobrancaColumnModel extends StandardColumnModel {

    public TituloBorderoCobrancaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Titulo"));
        addColumn(criaColuna(2, 10, true, "Bordero Cobranca"));
        addColumn(criaColuna(3, 10, true, "Valor Cobrado"));
        addColumn(criaColuna(4, 10, true, "Compoe Remessa"));
        addColumn(criaColuna(5, 10, true, "Item Liberacao"));
        addColumn(criaColuna(6, 10, true, "Conta Bancaria"));
    }
}
