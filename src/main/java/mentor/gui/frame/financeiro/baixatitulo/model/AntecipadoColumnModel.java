/*
 * Registers nine columns of a title table, numbered 0 to 8 in the order they are added, each with
 * its header text.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class AntecipadoColumnModel extends StandardColumnModel {

    public AntecipadoColumnModel() {
        // Each call passes the column number, a width value, a flag and the header, in that order.
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Emissao"));
        addColumn(criaColuna(2, 10, true, "Data Vencimento"));
        addColumn(criaColuna(3, 10, true, "Pessoa"));
        addColumn(criaColuna(4, 10, true, "Observacao"));
        addColumn(criaColuna(5, 10, true, "Valor"));
        addColumn(criaColuna(6, 10, true, "Saldo Titulo Antecipado"));
        addColumn(criaColuna(7, 10, true, "Valor"));
        addColumn(criaColuna(8, 10, true, "Coluna 8"));
    }
}
