/*
 * Heads the seven columns of the DRE lines, indexes 0 to 6, in the same order as
 * DRELinhasTableModel.getValueAt, so header i sits over the value of case i.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class DRELinhasColumnModel extends StandardColumnModel {

    public DRELinhasColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Classificacao Plano Conta"));
        addColumn(criaColuna(2, 10, true, "Codigo Algutinacao"));
        addColumn(criaColuna(3, 10, true, "Codigo Algutinacao Superior"));
        addColumn(criaColuna(4, 10, true, "Descricao Linha"));
        addColumn(criaColuna(5, 10, true, "Indicador Aglutinacao"));
        addColumn(criaColuna(6, 10, true, "Nivel Codigo Aglutinacao"));
    }
}
