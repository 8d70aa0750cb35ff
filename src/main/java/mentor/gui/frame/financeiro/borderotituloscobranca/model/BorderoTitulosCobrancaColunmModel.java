/*
 * Sets up the ten columns, indices 0 to 9, of a collection bordereau's titles: identifier, title,
 * name, values and dates.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class BorderoTitulosCobrancaColunmModel extends StandardColumnModel {

    public BorderoTitulosCobrancaColunmModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Titulo"));
        addColumn(criaColuna(2, 10, true, "Nome"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Valor Saldo"));
        addColumn(criaColuna(5, 10, true, "Valor Cobrado"));
        addColumn(criaColuna(6, 10, true, "Data Emissao"));
        addColumn(criaColuna(7, 10, true, "Data Vencimento"));
        // Three columns, indices 2, 8 and 9, share the header "Nome", so the user can tell them
        // apart only by position.
        addColumn(criaColuna(8, 10, true, "Nome"));
        addColumn(criaColuna(9, 10, true, "Nome"));
    }
}
