/*
 * Defines five resizable columns for the computed index lines: line number, description, value,
 * previous year and goal. Their indices match LinhaListagemTableModel.
 */
package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

import mentor.gui.components.table.StandardColumnModel;

public class LinhaListagemColumnModel extends StandardColumnModel {

    public LinhaListagemColumnModel() {
        addColumn(criaColuna(0, 5, true, "Linha"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Valor"));
        addColumn(criaColuna(3, 15, true, "Ano Anterior"));
        addColumn(criaColuna(4, 15, true, "Meta"));
    }
}
