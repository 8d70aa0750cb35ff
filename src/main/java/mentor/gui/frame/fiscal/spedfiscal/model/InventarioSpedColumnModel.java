/*
 * Declares the seven inventory item columns in the indexes InventarioSpedTableModel uses. Quantity
 * and unit value get numeric editors. The item value, column 6, has none because the table model
 * computes it from those two.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class InventarioSpedColumnModel extends StandardColumnModel {

    public InventarioSpedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Ind. Propriedade"));
        addColumn(criaColuna(3, 30, true, "Participante"));
        addColumn(criaColuna(4, 15, true, "Quantidade", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(5, 15, true, "Valor Unitário", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(6, 15, true, "Valor Item"));
    }
}
