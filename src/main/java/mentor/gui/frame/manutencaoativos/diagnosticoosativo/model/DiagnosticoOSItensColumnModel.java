/*
 * Defines the four columns of a diagnosis's product list, in DiagnosticoOSItensTableModel's order;
 * only the quantity column gets an editor.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class DiagnosticoOSItensColumnModel extends StandardColumnModel {

    public DiagnosticoOSItensColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Cor"));
        addColumn(criaColuna(3, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
