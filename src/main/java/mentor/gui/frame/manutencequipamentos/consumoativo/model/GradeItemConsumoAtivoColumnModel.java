/*
 * Defines four table columns at indices 0 to 3: grade id, grade/colour, stock and quantity. Only
 * the quantity column gets a decimal text field as its editor, the same layout as the
 * authorized-consumption grade columns.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the grades of a consumption item, in GradeItemConsumoAtivoTableModel's order.
 */
public class GradeItemConsumoAtivoColumnModel extends StandardColumnModel {

    public GradeItemConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 40, true, "Grade/Cor"));
        addColumn(criaColuna(2, 15, true, "Estoque"));
        addColumn(criaColuna(3, 15, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
