/*
 * Sets up the six columns of the titles grid in the order TitulosDevolverTableModel fills them:
 * title id, person, issue date, due date, value and balance.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosDevolverColumnModel extends StandardColumnModel {

    public TitulosDevolverColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 40, true, "Pessoa"));
        addColumn(criaColuna(2, 15, true, "Data Emissão"));
        addColumn(criaColuna(3, 15, true, "Data Vencimento"));
        addColumn(criaColuna(4, 15, true, "Valor"));
        addColumn(criaColuna(5, 15, true, "Saldo"));
    }
}
