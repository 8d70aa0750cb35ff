/*
 * Sets the headers and widths of the six columns of the title table, in the order
 * TituloBoletoTableModel returns them; column 5 holds the bank-slip flag.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloBoletoColumnModel extends StandardColumnModel {

    public TituloBoletoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 30, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Vencimento"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Saldo"));
        addColumn(criaColuna(5, 5, true, "Gerar Boleto"));
    }
}
