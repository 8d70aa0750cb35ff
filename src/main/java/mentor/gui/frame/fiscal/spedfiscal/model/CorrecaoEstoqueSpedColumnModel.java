/*
 * Declares the five stock correction columns in the indexes CorrecaoEstoqueSpedTableModel uses.
 * Only the quantity difference, the one editable column, gets a numeric text field editor.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class CorrecaoEstoqueSpedColumnModel extends StandardColumnModel {

    public CorrecaoEstoqueSpedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 20, true, "Indicador Estoque"));
        addColumn(criaColuna(3, 30, true, "Participante"));
        addColumn(criaColuna(4, 15, true, "Quantidade Diferença", new ContatoDoubleTextField(3)));
    }
}
