/*
 * Column set of the recipe items table, four columns at indices 0 to 3 whose titles follow the
 * order in which ItemRecAgroTableModel.getValueAt returns product, quantity sold, culture and
 * target pest.
 */
package mentor.gui.frame.agronegocio.receitaagronomica.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemRecAgroColumnModel extends StandardColumnModel {

    public ItemRecAgroColumnModel() {
        addColumn(criaColuna(0, 30, true, "Produto"));
        addColumn(criaColuna(1, 10, true, "Quantidade Vendida"));
        addColumn(criaColuna(2, 15, true, "Cultura"));
        addColumn(criaColuna(3, 15, true, "Praga Alvo"));
    }
}
