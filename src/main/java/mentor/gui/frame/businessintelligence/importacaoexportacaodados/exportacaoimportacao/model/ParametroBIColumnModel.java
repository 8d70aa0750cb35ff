/*
 * Three headers for the import-parameter grid. Only Valor gets a ContatoTextField as its editor,
 * and it is the one column that ParametroBITableModel lets the user edit.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ParametroBIColumnModel extends StandardColumnModel {

    public ParametroBIColumnModel() {
        addColumn(criaColuna(0, 40, true, "Parâmetro"));
        addColumn(criaColuna(1, 30, true, "Valor", new ContatoTextField()));
        addColumn(criaColuna(2, 10, true, "Obrigatório"));
    }
}
