/*
 * Sets the four columns of the authorized-consumption grade table: grade id, product and colour
 * name, stock balance and quantity. Indices 0 to 3 follow GradeItemAutConsumoAtivoTableModel. Only
 * quantity gets a decimal editor, and it is the single column that model lets the user edit.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the grades of an authorized consumption item, in GradeItemAutConsumoAtivoTableModel's
 * order.
 */
public class GradeItemAutConsumoAtivoColumnModel extends StandardColumnModel {

    public GradeItemAutConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 40, true, "Grade/Cor"));
        addColumn(criaColuna(2, 15, true, "Estoque"));
        addColumn(criaColuna(3, 15, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
