/*
 * Builds the seven columns of a title change log: identifier, boleto, registration date, company,
 * logged data item, title and kind of change. They are in the order LogTituloTableModel reads
 * them.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LogTituloColumnModel extends StandardColumnModel {

    public LogTituloColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Boleto Titulo"));
        addColumn(criaColuna(2, 10, true, "Data Cadastro"));
        addColumn(criaColuna(3, 10, true, "Empresa"));
        addColumn(criaColuna(4, 10, true, "Item Log Dados Titulo"));
        addColumn(criaColuna(5, 10, true, "Titulo"));
        addColumn(criaColuna(6, 10, true, "Tipo Alteracao Titulo"));
    }
}
