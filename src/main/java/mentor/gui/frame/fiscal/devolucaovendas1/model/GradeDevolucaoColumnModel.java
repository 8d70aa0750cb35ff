/*
 * Five columns of the return grade table, in the order GradeDevolucaoTableModel serves them:
 * product id and name, grade, quantity moved and quantity to return.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeDevolucaoColumnModel extends StandardColumnModel {

    public GradeDevolucaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 50, true, "Produto"));
        addColumn(criaColuna(2, 30, true, "Grade"));
        addColumn(criaColuna(3, 15, true, "Quantidade"));
        addColumn(criaColuna(4, 15, true, "Qtde Devolver"));
    }
}
