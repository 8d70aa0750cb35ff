/*
 * Defines thirteen columns for writing off titles from a CNAB return, at model indexes 0 to 12:
 * title, identifier, name, issue and due dates, value, balance, a second value column, interest,
 * discount, fine, paid bank charge and operation total.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaTituloRetornoCnabColumnModel extends StandardColumnModel {

    public BaixaTituloRetornoCnabColumnModel() {
        addColumn(criaColuna(0, 5, true, "Titulo"));
        addColumn(criaColuna(1, 10, true, "Identificador"));
        addColumn(criaColuna(2, 10, true, "Nome"));
        addColumn(criaColuna(3, 10, true, "Data Emissao"));
        addColumn(criaColuna(4, 10, true, "Data Vencimento"));
        addColumn(criaColuna(5, 10, true, "Valor"));
        addColumn(criaColuna(6, 10, true, "Valor Saldo"));
        addColumn(criaColuna(7, 10, true, "Valor"));
        addColumn(criaColuna(8, 10, true, "Vr Juros"));
        addColumn(criaColuna(9, 10, true, "Vr Desconto"));
        addColumn(criaColuna(10, 10, true, "Vr Multa"));
        addColumn(criaColuna(11, 10, true, "Vr Desp Bancaria Paga"));
        addColumn(criaColuna(12, 10, true, "Total Operacao"));
    }
}
