/*
 * Adds the four grade columns in the order GradeConsultaPrecoTableModel reads them: grade id,
 * colour, stock balance and the quantity wanted, which is the one editable column.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GradeConsultaPrecoTableModel.
 */
public class GradeConsultaPrecoColumnModel extends StandardColumnModel {

    public GradeConsultaPrecoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 30, true, "Cor"));
        addColumn(criaColuna(2, 10, true, "Saldo"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
    }
}
