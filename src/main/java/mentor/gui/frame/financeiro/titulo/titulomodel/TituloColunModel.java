/*
 * Builds the seven columns of a titles list: identifier, installment, person, issue and due dates,
 * value and balance. They are in the order TituloTableModel reads them.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloColunModel extends StandardColumnModel {

    public TituloColunModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 5, true, "Parcela"));
        addColumn(criaColuna(2, 20, true, "Pessoa"));
        addColumn(criaColuna(3, 10, true, "Emissão"));
        addColumn(criaColuna(4, 10, true, "Vencimento"));
        addColumn(criaColuna(5, 10, true, "Valor"));
        addColumn(criaColuna(6, 10, true, "Saldo"));
    }
}
