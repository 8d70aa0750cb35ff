/*
 * Declares the four booked stock columns, matching EstoqueEscrituradoTableModel's indexes. The
 * quantity column, the only editable one, gets a numeric editor.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class EstoqueEscrituradoColumnModel extends StandardColumnModel {

    public EstoqueEscrituradoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 20, true, "Indicador Estoque"));
        addColumn(criaColuna(2, 30, true, "Participante"));
        addColumn(criaColuna(3, 15, true, "Quantidade", new ContatoDoubleTextField(3)));
    }
}
